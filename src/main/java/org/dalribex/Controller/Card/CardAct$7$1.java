/*
 * Runs on the UI thread once per polling tick of CardAct$7 to move the SMS countdown shown in the
 * waiting dialog.
 */
package org.dalribex.Controller.Card;

// updates the countdown and the message of the waiting dialog
class CardAct$7$1 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$1(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.cardAct.smsTimeOut > 0) {
            // The post-decrement displays the current value before lowering it. For example, 5
            // shows "(5)" and leaves 4. The guard above stops the count at 0.
            this.worker.cardAct.customWaitingDialog.getTime().setText("(" + this.worker.cardAct.smsTimeOut-- + ")");
            this.worker.cardAct.customWaitingDialog.getMessage().setText(CardAct.smsString);
        }
    }
}
