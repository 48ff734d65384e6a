/*
 * Click handler that opens AccMenuAct with the ltr1 and ltr2 animations and finishes the transfer
 * activity. Unlike the handler that opens AccAct, it passes no extras.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.R;

class SatnaTransfer$3 implements View.OnClickListener {

    final SatnaTransfer transfer;

    SatnaTransfer$3(SatnaTransfer satnaTransfer) {
        transfer = satnaTransfer;
    }

    @Override
    public void onClick(View v) {
        Intent accMenuAct = new Intent(transfer.getApplicationContext(), AccMenuAct.class);
        transfer.startActivity(accMenuAct);
        transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        transfer.finish();
        transfer.onStop();
    }
}
