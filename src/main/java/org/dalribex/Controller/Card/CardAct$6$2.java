package org.dalribex.Controller.Card;

class CardAct$6$2 implements Runnable {
    final CardAct$6 this$1;

    CardAct$6$2(CardAct$6 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        // Shows the counter, then decrements it. It never goes below zero here.
        if (this.this$1.owner.gprsTimeOut > 0)
            this.this$1.owner.customWaitingDialog.getTime().setText("(" + this.this$1.owner.gprsTimeOut-- + ")");
    }
}
