/*
 * On the GPRS path, closes the waiting dialog if shown and opens an error dialog with the
 * unKnownError text, passing DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$5$13 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$13(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        worker.activity.MakeDialog(worker.activity.getString(R.string.error), worker.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
