/*
 * Posted to the UI thread to show the gprsTimeOut string through OpenAlertGetAll; unlike the
 * MakeDialog runnables, it leaves the waiting dialog alone.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherCardsActivity$12$14 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$14(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        worker.activity.OpenAlertGetAll(worker.activity.getApplicationContext().getString(R.string.gprsTimeOut));
    }
}
