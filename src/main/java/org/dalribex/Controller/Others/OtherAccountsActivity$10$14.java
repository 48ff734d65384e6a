package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherAccountsActivity$10$14 implements Runnable {
    final OtherAccountsActivity$10 this$1;

    OtherAccountsActivity$10$14(OtherAccountsActivity$10 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // An SMS error offers an SMS retry for the same account, titled smsError.
        if(this$1.activity.customWaitingDialog.isShowing()) this$1.activity.customWaitingDialog.dismiss();
        this$1.activity.OpenAlertDel(this$1.txtAccount, Platform.SMS, this$1.activity.getString(R.string.smsError));
    }
}
