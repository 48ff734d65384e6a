/*
 * Runnable that closes the waiting dialog if it is showing, then opens the delete retry alert for
 * worker.txtAccount over Platform.SMS, titled with the SMS timeout text.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherAccountsActivity$10$13 implements Runnable {
    final OtherAccountsActivity$10 worker;

    OtherAccountsActivity$10$13(OtherAccountsActivity$10 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if(worker.activity.customWaitingDialog.isShowing()) worker.activity.customWaitingDialog.dismiss();
        worker.activity.OpenAlertDel(worker.txtAccount, Platform.SMS, worker.activity.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
