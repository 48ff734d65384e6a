package org.dalribex.Controller.Card;

// updates the countdown and the message of the waiting dialog
class CardAct$7$1 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$1(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.smsTimeOut > 0) {
            // Shows the value before decrementing, so 120 displays "(120)" and leaves 119; it
            // never goes below zero.
            this.this$1.cardAct.customWaitingDialog.getTime().setText("(" + this.this$1.cardAct.smsTimeOut-- + ")");
            this.this$1.cardAct.customWaitingDialog.getMessage().setText(CardAct.smsString);
        }
    }
}
