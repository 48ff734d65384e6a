/*
 * One UI-thread countdown step: while gprsTimeOut is above zero it shows the value and then lowers
 * it, so 5 displays "(5)" and leaves 4.
 */
package org.dalribex.Controller.Card;

class CardAct$6$2 implements Runnable {
    final CardAct$6 worker;

    CardAct$6$2(CardAct$6 outer) {
        this.worker = outer;
    }

    @Override
    public void run() {
        if (this.worker.owner.gprsTimeOut > 0)
            this.worker.owner.customWaitingDialog.getTime().setText("(" + this.worker.owner.gprsTimeOut-- + ")");
    }
}
