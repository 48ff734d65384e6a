/*
 * Opens the card screen from the charge screen on a tap. It hands over the static
 * ChargeAmount.accCard under the "card" key, plays the ltr1/ltr2 transition, then finishes the
 * charge screen so that Back does not return to it.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.R;

class ChargeAmountCardClickListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;

    ChargeAmountCardClickListener(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void onClick(View v) {
        Intent menuCard = new Intent(
                chargeAmount.getApplicationContext(), CardAct.class);
        menuCard.putExtra("card", ChargeAmount.accCard);
        chargeAmount.startActivity(menuCard);
        chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        chargeAmount.finish();
        chargeAmount.onStop();
    }
}
