package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.R;

class AccAct$6$3 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$3(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Status "00" lands here. AccAct$6 parses operators before posting this, so the extra
        // below is already filled.
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        final Intent chargeTypeIntent = new Intent(this.this$1.activity, ChargeType.class);
        chargeTypeIntent.putExtra("account", AccAct.acc);
        chargeTypeIntent.putExtra("x", "account");
        chargeTypeIntent.putExtra("operators", this.this$1.activity.operators);
        this.this$1.activity.startActivity(chargeTypeIntent);
        // finish drops this screen from the back stack once ChargeType has been started.
        this.this$1.activity.finish();
        this.this$1.activity.onStop();
        this.this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
