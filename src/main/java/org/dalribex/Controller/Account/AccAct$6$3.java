/*
 * Handles status "00" after AccAct$6 has parsed the operators. It closes the waiting dialog, opens
 * ChargeType and finishes this activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.R;

class AccAct$6$3 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$3(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        final Intent chargeTypeIntent = new Intent(this.worker.activity, ChargeType.class);
        // ChargeType receives the static account, the value "account" under key "x", and the
        // operators just parsed. These keys must match what the receiving screen reads.
        chargeTypeIntent.putExtra("account", AccAct.acc);
        chargeTypeIntent.putExtra("x", "account");
        chargeTypeIntent.putExtra("operators", this.worker.activity.operators);
        this.worker.activity.startActivity(chargeTypeIntent);
        this.worker.activity.finish();
        this.worker.activity.onStop();
        this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
