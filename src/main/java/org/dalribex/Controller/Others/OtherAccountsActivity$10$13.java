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
        if(this$1.this$0.customWaitingDialog.isShowing()) this$1.this$0.customWaitingDialog.dismiss();
        this$1.this$0.OpenAlertDel(this$1.val$txtAccount, Platform.SMS, this$1.this$0.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
