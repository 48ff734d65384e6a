/*
 * Returns from the charge screen to the main menu on a tap, with no extras. It plays the ltr1/ltr2
 * transition and then finishes the charge screen so that it leaves the back stack.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

class ChargeAmountHomeClickListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;

    ChargeAmountHomeClickListener(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void onClick(View v) {
        Intent c = new Intent(chargeAmount.getApplicationContext(),
                MainMenuAct.class);
        chargeAmount.startActivity(c);
        chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        chargeAmount.finish();
        chargeAmount.onStop();
    }
}
