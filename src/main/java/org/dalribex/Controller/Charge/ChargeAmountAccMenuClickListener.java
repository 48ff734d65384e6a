/*
 * Opens the account menu screen from the charge screen on a tap, with no extras. It plays the
 * ltr1/ltr2 transition and then finishes the charge screen so that it leaves the back stack.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.R;

class ChargeAmountAccMenuClickListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;

    ChargeAmountAccMenuClickListener(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void onClick(View v) {
        Intent menuAccount = new Intent(
                chargeAmount.getApplicationContext(),
                AccMenuAct.class);
        chargeAmount.startActivity(menuAccount);
        chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        chargeAmount.finish();
        chargeAmount.onStop();
    }
}
