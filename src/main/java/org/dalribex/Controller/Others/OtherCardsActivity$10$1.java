/*
 * Runnable for the SMS delete wait: while smsTimeOut is above zero, it shows the count in the
 * waiting dialog and copies in the static smsString.
 */
package org.dalribex.Controller.Others;

class OtherCardsActivity$10$1 implements Runnable {
    private final OtherCardsActivity$10 owner;

    OtherCardsActivity$10$1(OtherCardsActivity$10 owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.activity.smsTimeOut > 0) {
            // Shows the value before lowering it, so 599 displays "(599)" and leaves 598.
            this.owner.activity.customWaitingDialog.getTime().setText("(" + this.owner.activity.smsTimeOut-- + ")");
            this.owner.activity.customWaitingDialog.getMessage().setText(OtherCardsActivity.smsString);
        }
    }
}
