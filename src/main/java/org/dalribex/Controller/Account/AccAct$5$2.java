package org.dalribex.Controller.Account;

class AccAct$5$2 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$2(AccAct$5 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.activity.gprsTimeOut > 0) {
            // Shows the value and then decrements it, e.g. 30 shows "(30)" and leaves 29.
            this$1.activity.customWaitingDialog.getTime().setText("(" + this$1.activity.gprsTimeOut-- + ")");
        }
    }
}
