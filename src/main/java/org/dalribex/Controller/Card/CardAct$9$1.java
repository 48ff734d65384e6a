/*
 * Refreshes the waiting dialog for CardAct$9. While smsTimeOut is positive it shows the value,
 * then lowers it (30 displays "(30)" and leaves 29), and copies CardAct.smsString into the
 * message.
 */
package org.dalribex.Controller.Card;

class CardAct$9$1 implements Runnable {
    final CardAct$9 task;

    CardAct$9$1(CardAct$9 task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.smsTimeOut > 0) {
            task.activity.customWaitingDialog.getTime().setText(
                    "(" + task.activity.smsTimeOut-- + ")");
            task.activity.customWaitingDialog.getMessage().setText(CardAct.smsString);
        }
    }
}
