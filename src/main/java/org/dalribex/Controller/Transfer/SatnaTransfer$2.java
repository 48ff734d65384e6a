/*
 * Click handler that opens MainMenuAct with the ltr1 and ltr2 animations and finishes the transfer
 * activity, so going back from the menu does not return to the transfer screen.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

class SatnaTransfer$2 implements View.OnClickListener {

    final SatnaTransfer transfer;

    SatnaTransfer$2(SatnaTransfer satnaTransfer) {
        transfer = satnaTransfer;
    }

    @Override
    public void onClick(View v) {
        Intent MenuAct = new Intent(transfer.getApplicationContext(), MainMenuAct.class);
        transfer.startActivity(MenuAct);
        transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        transfer.finish();
        transfer.onStop();
    }

}
