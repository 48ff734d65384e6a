/*
 * Shows an error dialog on the UI thread for any transfer result whose error code is neither
 * SUCCESSFUL nor DESTINATION_BANK_TIME_OUT, after hiding the waiting dialog.
 */
package org.dalribex.Controller.Transfer;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$12$5 implements Runnable {

    final SatnaTransfer$12 satnaTransfer$12;
    final OtherAccount    myOtherAccount;

    SatnaTransfer$12$5(SatnaTransfer$12 satnaTransfer$12, OtherAccount myOtherAccount) {
        this.satnaTransfer$12 = satnaTransfer$12;
        this.myOtherAccount = myOtherAccount;
    }

    @Override
    public void run() {
        // The isShowing check stops dismiss from running on a dialog that the worker thread's
        // finally block may already have closed.
        if (satnaTransfer$12.transfer.customWaitingDialog.isShowing())
            satnaTransfer$12.transfer.customWaitingDialog.dismiss();
        // When the lookup yields null, R.string.UnKnownErr replaces the description. In both cases
        // the text ends with the line separator, the R.string.ErrorCode label and the raw code
        // from the account.
        final ErrorCode error = ErrorCode.getErrorCode(myOtherAccount.getErrorCode());
        if (error != null)
            satnaTransfer$12.transfer.MakeDialog(satnaTransfer$12.transfer.getString(R.string.error), error.getDesc() + System.getProperty("line.separator") + satnaTransfer$12.transfer.getString(R.string.ErrorCode)
                    + myOtherAccount.getErrorCode(), DirectionType.NoChange);
        else
            satnaTransfer$12.transfer.MakeDialog(satnaTransfer$12.transfer.getString(R.string.error), satnaTransfer$12.transfer.getString(R.string.UnKnownErr) + System.getProperty("line.separator")
                    + satnaTransfer$12.transfer.getString(R.string.ErrorCode) + myOtherAccount.getErrorCode(), DirectionType.NoChange);
    }
}
