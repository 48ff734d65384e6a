/*
 * Handles SMS reply status 00 on the UI thread by moving from the card screen to ChargeType.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.R;

class CardAct$7$2 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$2(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.cardAct.customWaitingDialog.isShowing()) {
            this.worker.cardAct.customWaitingDialog.dismiss();
        }

        // operators is read here, so it must be set first. CardAct$7 assigns it from
        // ConvertToSMSMode before posting this runnable. The static card and an "x" extra of
        // "card" travel along with it.
        Intent intent = new Intent(this.worker.cardAct, ChargeType.class);
        intent.putExtra("card", CardAct.card);
        intent.putExtra("x", "card");
        intent.putExtra("operators", this.worker.cardAct.operators);
        this.worker.cardAct.startActivity(intent);

        this.worker.cardAct.finish();
        this.worker.cardAct.onStop();
        // The slide animation is applied after startActivity and finish, for the move into
        // ChargeType.
        this.worker.cardAct.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
