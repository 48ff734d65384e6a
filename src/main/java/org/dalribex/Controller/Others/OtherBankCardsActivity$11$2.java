/*
 * Shows the remaining gprsTimeOut on the waiting dialog and counts it down by one.
 */
package org.dalribex.Controller.Others;

class OtherBankCardsActivity$11$2 implements Runnable {
    final OtherBankCardsActivity$11 owner;

    OtherBankCardsActivity$11$2(OtherBankCardsActivity$11 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        if(owner.activity.gprsTimeOut > 0) {
            // Post-decrement shows the value before decrementing: at 5 the text is "(5)" and the
            // field becomes 4; at 0 nothing changes.
            owner.activity.customWaitingDialog.getTime().setText("(" + owner.activity.gprsTimeOut-- + ")");
        }

    }
}
