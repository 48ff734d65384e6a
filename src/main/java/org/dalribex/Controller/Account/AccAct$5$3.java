package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.R;

/**
 * GPRS success path. Passes the account and the balance fields from myBalance to AccBalAct, then
 * closes this screen.
 */
class AccAct$5$3 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$3(AccAct$5 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }


        Intent intent = new Intent(this$1.activity, AccBalAct.class);
        intent.putExtra("account", AccAct.acc);
        intent.putExtra("accountType", this$1.activity.myBalance.getAccount().getAccType());
        intent.putExtra("accountStatus", this$1.activity.myBalance.getAccount().getStatus());
        intent.putExtra("available", this$1.activity.myBalance.getAccount().getAvailable());
        intent.putExtra("amount", this$1.activity.myBalance.getAccount().getAmount());

        this$1.activity.startActivity(intent);
        this$1.activity.finish();
        this$1.activity.onStop();
        // Called after startActivity and finish so the right-to-left animation replaces the
        // default transition.
        this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
