/*
 * Shows gprsTimeOut in parentheses and then lowers it by one, so 30 displays "(30)" and leaves 29.
 * At zero or below, nothing changes.
 */
package org.dalribex.Controller.Charge;

class ChargeConfirm$9$2
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$2(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner.gprsTimeOut > 0) {
            task.owner.customWaitingDialog.getTime().setText("(" + task.owner.gprsTimeOut-- + ")");
        }
    }
}
