/*
 * Leaves the card screen for ChargeType. It closes the waiting dialog, passes the static card, an
 * "x" extra of "card" and the owner's operators, then finishes the activity and sets the slide
 * animation.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.R;

class CardAct$6$3 implements Runnable {
    final CardAct$6 worker;

    CardAct$6$3(CardAct$6 outer) {
        this.worker = outer;
    }

    @Override
    public void run() {
        if (this.worker.owner.customWaitingDialog.isShowing()) {

            this.worker.owner.customWaitingDialog.dismiss();
        }
        Intent intent = new Intent(this.worker.owner, ChargeType.class);
        intent.putExtra("card", CardAct.card);
        intent.putExtra("x", "card");
        intent.putExtra("operators", this.worker.owner.operators);
        this.worker.owner.startActivity(intent);
        // Runs after startActivity, so the next screen is already requested when this one closes.
        this.worker.owner.finish();
        this.worker.owner.onStop();
        this.worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
