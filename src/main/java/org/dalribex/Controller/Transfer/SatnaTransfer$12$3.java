/*
 * Runs on the UI thread after the transfer request returns the SUCCESSFUL error code, and uses the
 * returned OtherAccount to choose between an error dialog and the AccSatnaTransferConfirm screen.
 * A status code of 4 or 5, or a rejected payment code, ends in MakeDialog with
 * DirectionType.NoChange and launches nothing. Otherwise the account, destination, OtherAccount,
 * confirm type and amount go into the intent as extras, and the transfer activity is finished.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import general.enums.ConfirmType;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$12$3 implements Runnable {

    final SatnaTransfer$12 satnaTransfer$12;
    final OtherAccount    myOtherAccount;

    SatnaTransfer$12$3(SatnaTransfer$12 satnaTransfer$12, OtherAccount myOtherAccount) {
        this.satnaTransfer$12 = satnaTransfer$12;
        this.myOtherAccount = myOtherAccount;
    }

    @Override
    public void run() {
        // The checks run in order (status 4, then status 5, then the payment code), and only the
        // first match shows its dialog.
        if (myOtherAccount.getOtherBankAccountStatusCode().equals(4))
            satnaTransfer$12.transfer.MakeDialog(satnaTransfer$12.transfer.getString(R.string.error), satnaTransfer$12.transfer.getString(R.string.otherBankAccBlockedErr), DirectionType.NoChange);
        else if (myOtherAccount.getOtherBankAccountStatusCode().equals(5)) {
            satnaTransfer$12.transfer.MakeDialog(satnaTransfer$12.transfer.getString(R.string.error), satnaTransfer$12.transfer.getString(R.string.otherBankAccFrozenErr), DirectionType.NoChange);
        } else if (myOtherAccount.getPaymentCode() != 0 && (!(myOtherAccount.getPaymentCode() == 1 && myOtherAccount.getPaymentCodeValid() == 1))) {
            // Reached when the payment code is non-zero and is not code 1 with valid flag 1. For
            // example, code 1 with flag 0 or code 2 lands here. Code 0, or code 1 with flag 1,
            // falls through to the confirm screen.
            satnaTransfer$12.transfer.MakeDialog(satnaTransfer$12.transfer.getString(R.string.error), satnaTransfer$12.transfer.getString(R.string.InvalidPaymentIdErr), DirectionType.NoChange);
        } else {
            Intent accSatnaTransferConfirm = new Intent(satnaTransfer$12.transfer.getApplicationContext(), AccSatnaTransferConfirm.class);
            accSatnaTransferConfirm.putExtra("account", SatnaTransfer.acc);
            // The destination is the R.string.IR prefix followed by the raw text of the static
            // toAccNum field.
            accSatnaTransferConfirm.putExtra("toAccount", satnaTransfer$12.transfer.getString(R.string.IR) + SatnaTransfer.toAccNum.getText().toString());
            // The special number is stored as the payment id only when the code is marked valid,
            // and this happens before the account is put in the intent.
            if (myOtherAccount.getPaymentCodeValid() == 1)
                myOtherAccount.setPaymentId(SatnaTransfer.toSpecial.getText().toString());
            accSatnaTransferConfirm.putExtra("myOtherAccount", myOtherAccount);
            accSatnaTransferConfirm.putExtra("confirmType", satnaTransfer$12.transfer.selectedConfirmType);
            // Only SMS confirmation adds traceNumber; other confirm types send no such extra.
            if (satnaTransfer$12.transfer.selectedConfirmType == ConfirmType.SMS.getCode())
                accSatnaTransferConfirm.putExtra("traceNumber", myOtherAccount.getTraceNumber().toString());
            accSatnaTransferConfirm.putExtra("amount", myOtherAccount.getAmount().toString());
            satnaTransfer$12.transfer.startActivity(accSatnaTransferConfirm);
            satnaTransfer$12.transfer.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
            // Finishing removes the transfer screen, so going back from the confirm screen does
            // not return here.
            satnaTransfer$12.transfer.finish();
            satnaTransfer$12.transfer.onStop();
        }
    }
}
