/*
 * Posted on the UI thread for reply status "05". Hides the waiting dialog if it is showing, then
 * shows an error dialog with the dbErr message and DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$11$8 implements Runnable {
    final OtherBankAccountsActivity$11 worker;

    OtherBankAccountsActivity$11$8(OtherBankAccountsActivity$11 worker) {
        this.worker = worker;
    }

    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
