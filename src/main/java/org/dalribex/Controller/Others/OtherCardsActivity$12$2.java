package org.dalribex.Controller.Others;

class OtherCardsActivity$12$2 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$2(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    /**
     * Posted once per poll. The guard keeps the counter from dropping below zero, and the
     * post-decrement displays the current value first.
     */
    public void run() {
        if (this$1.activity.gprsTimeOut > 0) {
            this$1.activity.customWaitingDialog.getTime().setText("(" + (this$1.activity.gprsTimeOut--) + ")");
        }
    }
}
