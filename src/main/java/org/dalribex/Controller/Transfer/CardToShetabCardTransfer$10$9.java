/*
 * Shared UI handler for both the "04" and "06" reply statuses: it closes the waiting dialog if
 * showing and shows an error dialog with the InvalidParameter text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$10$9 implements Runnable {
    final CardToShetabCardTransfer$10 worker;

    CardToShetabCardTransfer$10$9(CardToShetabCardTransfer$10 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.MakeDialog(worker.owner.getString(R.string.error),
                worker.owner.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
