package org.dalribex.Controller.Account;

class AccAct$7$1 implements Runnable {
    final AccAct$7 this$1;

    AccAct$7$1(final AccAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Both the countdown and the shared smsString are refreshed each tick. Post-decrement
        // displays the current value first.
        if (this.this$1.activity.smsTimeOut > 0) {
            this.this$1.activity.customWaitingDialog.getTime().setText("(" + this.this$1.activity.smsTimeOut-- + ")");
            this.this$1.activity.customWaitingDialog.getMessage().setText(AccAct.smsString);
        }
    }
}
