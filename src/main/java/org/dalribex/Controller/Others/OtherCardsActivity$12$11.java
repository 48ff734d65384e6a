/*
 * Runs on the UI thread: closes the waiting dialog if it is still showing, then shows the
 * serviceStopTemporarily text in an error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$12$11 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$11(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        worker.activity.MakeDialog(worker.activity.getString(R.string.error), worker.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
