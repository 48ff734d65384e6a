/*
 * A countdown tick run on the UI thread: while gprsTimeOut is positive it shows the value in
 * parentheses on the waiting dialog, then lowers it. For example, 120 shows "(120)" and leaves
 * 119; at 0 nothing changes.
 */
package org.dalribex.Controller.Transfer;

class CardToShetabCardTransfer$11$2 implements Runnable {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$2(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.gprsTimeOut > 0) {
            worker.owner.customWaitingDialog.getTime().setText("(" + (worker.owner.gprsTimeOut--) + ")");
        }
    }
}
