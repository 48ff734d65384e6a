/*
 * Click handler holding an OtherAccount. It closes the alert, opens AccSatnaTransferConfirm with
 * the source account, the IR-prefixed destination, a timeout flag of "1" and the account, then
 * finishes the transfer activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.R;

class SatnaTransfer$15 implements View.OnClickListener {

    final SatnaTransfer transfer;
    final OtherAccount    myOtherAccount;

    SatnaTransfer$15(SatnaTransfer satnaTransfer, OtherAccount myOtherAccount) {
        transfer = satnaTransfer;
        this.myOtherAccount = myOtherAccount;
    }

    @Override
    public void onClick(View v) {
        transfer.customAlertDialog.dismiss();
        transfer.customAlertDialog = null;

        Intent accConfirmAct = new Intent(transfer.getApplicationContext(), AccSatnaTransferConfirm.class);
        accConfirmAct.putExtra("account", SatnaTransfer.acc);
        accConfirmAct.putExtra("toAccount", transfer.getString(R.string.IR) + SatnaTransfer.toAccNum.getText().toString());
        // Unlike the success path in SatnaTransfer$12$3, this intent carries "timeout" and no
        // confirmType, traceNumber or amount extras.
        accConfirmAct.putExtra("timeout", "1");
        // The payment id is copied from the special number field only when the code is valid,
        // before the account is attached.
        if (myOtherAccount.getPaymentCodeValid() == 1)
            myOtherAccount.setPaymentId(SatnaTransfer.toSpecial.getText().toString());
        accConfirmAct.putExtra("myOtherAccount", myOtherAccount);
        transfer.startActivity(accConfirmAct);
        transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        transfer.finish();
        transfer.onStop();
    }
}
