/*
 * Closes the waiting dialog if it is showing and shows the timeOutDesc error. It passes
 * DirectionType.LogOut, unlike every other MakeDialog call in these files.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$12$12 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$12(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        worker.activity.MakeDialog(worker.activity.getString(R.string.error), worker.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
