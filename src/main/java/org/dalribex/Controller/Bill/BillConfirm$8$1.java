/*
 * Runnable that ticks the waiting dialog's countdown: while smsTimeOut is positive it shows the
 * value in parentheses, sets the message to smsString and then decrements it.
 */
package org.dalribex.Controller.Bill;

class BillConfirm$8$1 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$1(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // At zero nothing changes. A start of 3 shows "(3)", "(2)" and "(1)" over three runs and
        // then stays at 0.
        if (this.outer.owner.smsTimeOut > 0) {
            this.outer.owner.customWaitingDialog.getTime().setText("(" + this.outer.owner.smsTimeOut + ")");
            this.outer.owner.customWaitingDialog.getMessage().setText(BillConfirm.smsString);
            BillConfirm billConfirm = this.outer.owner;
            billConfirm.smsTimeOut--;
        }
    }
}
