package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$10$11 implements Runnable {
    final OtherAccountsActivity$10 this$1;

    OtherAccountsActivity$10$11(OtherAccountsActivity$10 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // After a timeout, the message's Done button logs the user out, unlike the other error
        // messages shown here.
        if(this$1.activity.customWaitingDialog.isShowing()) this$1.activity.customWaitingDialog.dismiss();
        this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
