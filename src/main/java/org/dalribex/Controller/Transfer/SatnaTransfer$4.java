/*
 * Click handler that returns to AccAct with the static SatnaTransfer.acc as the account extra,
 * plays the ltr1 and ltr2 animations, and finishes the transfer activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.R;

class SatnaTransfer$4 implements View.OnClickListener {

    final SatnaTransfer transfer;

    SatnaTransfer$4(SatnaTransfer satnaTransfer) {
        transfer = satnaTransfer;
    }

    @Override
    public void onClick(View v) {
        Intent AccAct = new Intent(transfer.getApplicationContext(), AccAct.class);
        // The static field is read at click time, so the account it holds at that moment is the
        // one sent.
        AccAct.putExtra("account", SatnaTransfer.acc);
        transfer.startActivity(AccAct);
        transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        transfer.finish();
        transfer.onStop();
    }
}
