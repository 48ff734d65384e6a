/*
 * Posted on the UI thread when the reply status is "06" or "04". Hides the waiting dialog if it is
 * showing, then shows an error dialog with the InvalidParameter message and
 * DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$11$9 implements Runnable {
    final OtherBankAccountsActivity$11 worker;

    OtherBankAccountsActivity$11$9(OtherBankAccountsActivity$11 worker) {
        this.worker = worker;
    }

    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
