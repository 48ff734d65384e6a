/*
 * Shows the count, then lowers it: 120 displays "(120)" and leaves 119, and at 0 nothing happens.
 */
package org.dalribex.Controller.Others;

class OtherCardsActivity$12$2 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$2(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        if (worker.activity.gprsTimeOut > 0) {
            worker.activity.customWaitingDialog.getTime().setText("(" + (worker.activity.gprsTimeOut--) + ")");
        }
    }
}
