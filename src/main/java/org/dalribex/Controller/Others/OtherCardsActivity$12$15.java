/*
 * Posted to the UI thread to show the netWorkNotActivated string through OpenAlertGetAll; it does
 * not touch the waiting dialog.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherCardsActivity$12$15 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$15(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        worker.activity.OpenAlertGetAll(worker.activity.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
