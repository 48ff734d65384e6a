/*
 * Posted to the UI thread to show the gprsServiceNotAccessible string through OpenAlertGetAll,
 * without touching the waiting dialog.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherCardsActivity$12$5 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$5(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        worker.activity.OpenAlertGetAll(worker.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
