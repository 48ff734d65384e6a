/*
 * Runs on the UI thread after the worker has mapped a status "00" reply whose error code is not
 * the success code: it closes the waiting dialog if it is open and shows an error dialog built
 * from myOtherCard's error code.
 */
package org.dalribex.Controller.Transfer;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$10$4 implements Runnable {
    final CardToShetabCardTransfer$10 worker;

    CardToShetabCardTransfer$10$4(CardToShetabCardTransfer$10 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        // A null lookup result selects the generic UnKnownErr text instead of the enum's
        // description; both branches append the raw code after the platform line separator so it
        // sits on its own line.
        ErrorCode errCode = ErrorCode.getErrorCode(worker.owner.myOtherCard.getErrorCode().intValue());
        if (errCode != null) {
            worker.owner.MakeDialog(worker.owner.getString(R.string.error),
                    errCode.getDesc() + System.getProperty("line.separator")
                            + worker.owner.getString(R.string.ErrorCode) + worker.owner.myOtherCard.getErrorCode(),
                    DirectionType.NoChange);
        } else {
            worker.owner.MakeDialog(worker.owner.getString(R.string.error),
                    worker.owner.getString(R.string.UnKnownErr) + new StringBuilder(
                            String.valueOf(System.getProperty("line.separator")))
                            .toString() + worker.owner.getString(R.string.ErrorCode) + worker.owner.myOtherCard.getErrorCode(),
                    DirectionType.NoChange);
        }
    }
}
