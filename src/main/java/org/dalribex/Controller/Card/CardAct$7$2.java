package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.R;

/**
 * Status "00" passes the card and the converted operators on to ChargeType, then closes this
 * screen.
 */
class CardAct$7$2 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$2(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }

        Intent intent = new Intent(this.this$1.cardAct, ChargeType.class);
        intent.putExtra("card", CardAct.card);
        intent.putExtra("x", "card");
        intent.putExtra("operators", this.this$1.cardAct.operators);
        this.this$1.cardAct.startActivity(intent);

        this.this$1.cardAct.finish();
        this.this$1.cardAct.onStop();
        // overridePendingTransition must come right after startActivity or finish to take effect.
        this.this$1.cardAct.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
