package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$10$10 implements Runnable {
    final OtherAccountsActivity$10 this$1;

    OtherAccountsActivity$10$10(OtherAccountsActivity$10 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Dismisses the waiting dialog only if it is showing, then reports a temporary service
        // stop without logging out.
        if(this$1.activity.customWaitingDialog.isShowing()) this$1.activity.customWaitingDialog.dismiss();
        this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
