/*
 * Opens the account screen from the charge screen on a tap. It hands over the static
 * ChargeAmount.accCard under the "account" key, plays the ltr1/ltr2 transition, then finishes the
 * charge screen so that Back does not return to it.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.R;

class ChargeAmountAccClickListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;

    ChargeAmountAccClickListener(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void onClick(View v) {
        Intent menuAccount = new Intent(
                chargeAmount.getApplicationContext(), AccAct.class);
        menuAccount.putExtra("account", ChargeAmount.accCard);
        chargeAmount.startActivity(menuAccount);
        chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        chargeAmount.finish();
        chargeAmount.onStop();
    }
}
