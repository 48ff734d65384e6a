/*
 * Handles a destination-bank timeout result on the UI thread. The same payment-code check as the
 * success path can show an error dialog; otherwise OpenAlert2 receives the account and the
 * R.string.otherBankStelamErr text.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$12$4 implements Runnable {

    final SatnaTransfer$12 satnaTransfer$12;
    final OtherAccount    myOtherAccount;

    SatnaTransfer$12$4(SatnaTransfer$12 satnaTransfer$12, OtherAccount myOtherAccount) {
        this.satnaTransfer$12 = satnaTransfer$12;
        this.myOtherAccount = myOtherAccount;
    }

    @Override
    public void run() {
        // Only payment code 0, or code 1 with valid flag 1, gets past this check to OpenAlert2.
        if (myOtherAccount.getPaymentCode() != 0 && (!(myOtherAccount.getPaymentCode() == 1 && myOtherAccount.getPaymentCodeValid() == 1)))
            satnaTransfer$12.transfer.MakeDialog(satnaTransfer$12.transfer.getString(R.string.error), satnaTransfer$12.transfer.getString(R.string.InvalidPaymentIdErr), DirectionType.NoChange);
        else
            satnaTransfer$12.transfer.OpenAlert2(myOtherAccount, satnaTransfer$12.transfer.getApplicationContext().getString(R.string.otherBankStelamErr));

    }
}
