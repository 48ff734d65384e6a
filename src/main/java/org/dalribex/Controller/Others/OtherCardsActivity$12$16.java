/*
 * Shows the errorLoadingWait string through OpenAlertGetAll, the same text OtherCardsActivity$12$1
 * uses for failures other than SSL.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherCardsActivity$12$16 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$16(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        worker.activity.OpenAlertGetAll(worker.activity.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
