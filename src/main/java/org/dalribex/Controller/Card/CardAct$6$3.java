package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.R;

class CardAct$6$3 implements Runnable {
    final CardAct$6 this$1;

    CardAct$6$3(CardAct$6 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        if (this.this$1.owner.customWaitingDialog.isShowing()) {

            this.this$1.owner.customWaitingDialog.dismiss();
        }
        // Opens ChargeType with the card, the marker "card" under extra "x" and the operator list.
        // This screen then closes.
        Intent intent = new Intent(this.this$1.owner, ChargeType.class);
        intent.putExtra("card", CardAct.card);
        intent.putExtra("x", "card");
        intent.putExtra("operators", this.this$1.owner.operators);
        this.this$1.owner.startActivity(intent);
        this.this$1.owner.finish();
        this.this$1.owner.onStop();
        this.this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
