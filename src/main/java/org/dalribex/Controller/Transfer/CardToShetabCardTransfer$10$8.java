/*
 * Handles a status "05" reply on the UI thread: it closes the waiting dialog if open and shows an
 * error dialog with the dbErr text, passing DirectionType.NoChange.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$10$8 implements Runnable {
    final CardToShetabCardTransfer$10 worker;

    CardToShetabCardTransfer$10$8(CardToShetabCardTransfer$10 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        // The isShowing guard lets this run even if the worker's finally block already dismissed
        // the dialog.
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.MakeDialog(worker.owner.getString(R.string.error),
                worker.owner.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
