package org.dalribex.Controller.Account;

class AccAct$6$2 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$2(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.activity.gprsTimeOut > 0) {
            // Post-decrement shows the current value, so the first tick displays (120).
            this.this$1.activity.customWaitingDialog.getTime().setText("(" + this.this$1.activity.gprsTimeOut-- + ")");
        }
    }
}
