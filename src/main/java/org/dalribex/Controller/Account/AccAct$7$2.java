/*
 * Handles status 00 on the UI thread. The worker stores the converted operator list in
 * activity.operators just before posting this. It then opens ChargeType with the account, the
 * literal tag "account" and that list, and finishes this activity with a right-to-left transition.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.R;

class AccAct$7$2 implements Runnable {
    final AccAct$7 thread;

    AccAct$7$2(AccAct$7 owner) {
        thread = owner;
    }

    public void run() {
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        Intent intent = new Intent(thread.activity, ChargeType.class);
        intent.putExtra("account", AccAct.acc);
        intent.putExtra("x", "account");
        intent.putExtra("operators", thread.activity.operators);
        thread.activity.startActivity(intent);
        thread.activity.finish();
        thread.activity.onStop();
        thread.activity.overridePendingTransition(R.anim.rtl1,
                R.anim.rtl2);
    }
}
