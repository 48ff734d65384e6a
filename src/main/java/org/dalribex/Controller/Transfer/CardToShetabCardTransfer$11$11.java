/*
 * Handles one reply status of the second request on the UI thread: it closes the waiting dialog if
 * showing and shows an error dialog with the serviceStopTemporarily text and
 * DirectionType.NoChange.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$11$11 implements Runnable {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$11(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.MakeDialog(worker.owner.getString(R.string.error),
                worker.owner.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
