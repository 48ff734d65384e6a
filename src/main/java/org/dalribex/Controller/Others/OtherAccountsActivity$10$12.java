package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$10$12 implements Runnable {
    final OtherAccountsActivity$10 this$1;

    OtherAccountsActivity$10$12(OtherAccountsActivity$10 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Unknown errors close the waiting dialog and show a message that leaves the user logged
        // in.
        if(this$1.activity.customWaitingDialog.isShowing()) this$1.activity.customWaitingDialog.dismiss();
        this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
