package org.dalribex.Controller.Transfer;

class CardToShetabCardTransfer$11$2 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$2(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.gprsTimeOut > 0) {
            // Post-decrement shows the value first: 120 is shown and 119 is left. The guard keeps
            // it from going below 0.
            this$1.owner.customWaitingDialog.getTime().setText("(" + (this$1.owner.gprsTimeOut--) + ")");
        }
    }
}
