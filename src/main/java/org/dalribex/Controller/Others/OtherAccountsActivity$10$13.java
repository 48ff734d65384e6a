package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherAccountsActivity$10$13 implements Runnable {
    final OtherAccountsActivity$10 this$1;

    OtherAccountsActivity$10$13(OtherAccountsActivity$10 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // On SMS timeout, an SMS retry is offered with val$txtAccount as the account number.
        if(this$1.activity.customWaitingDialog.isShowing()) this$1.activity.customWaitingDialog.dismiss();
        this$1.activity.OpenAlertDel(this$1.txtAccount, Platform.SMS, this$1.activity.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
