/*
 * For SMS status 04 or 06, closes the waiting dialog if shown and opens an error dialog with the
 * InvalidParameter text, passing DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$4$8 implements Runnable {
    final AccAct$4 worker;

    AccAct$4$8(AccAct$4 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.MakeDialog(worker.owner.getString(R.string.error), worker.owner.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
