package org.dalribex.Controller.Others;

class OtherAccountsActivity$10$1 implements Runnable {
    final OtherAccountsActivity$10 this$1;

    OtherAccountsActivity$10$1(OtherAccountsActivity$10 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Updates stop at 0, so the last count shown is "(1)". The message is refreshed from
        // smsString on every tick.
        if (this$1.activity.smsTimeOut > 0) {
            this$1.activity.customWaitingDialog.getTime().setText("(" + this$1.activity.smsTimeOut-- + ")");
            this$1.activity.customWaitingDialog.getMessage().setText(OtherAccountsActivity.smsString);
        }
    }
}
