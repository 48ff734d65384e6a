/*
 * Closes the waiting dialog if showing and shows an error dialog with the timeOutDesc text; unlike
 * the other error dialogs here, it passes DirectionType.LogOut.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$11$12 implements Runnable {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$12(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.MakeDialog(worker.owner.getString(R.string.error),
                worker.owner.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
