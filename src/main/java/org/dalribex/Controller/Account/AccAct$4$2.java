package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.R;

/**
 * Success path for the SMS reply. Passes the account and the balance fields from myBalance to
 * AccBalAct, then closes this screen.
 */
class AccAct$4$2 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$2(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }

        Intent intent = new Intent(this$1.owner, AccBalAct.class);
        intent.putExtra("account", AccAct.acc);
        intent.putExtra("accountType", this$1.owner.myBalance.getAccount().getAccType());
        intent.putExtra("accountStatus", this$1.owner.myBalance.getAccount().getStatus());
        intent.putExtra("available", this$1.owner.myBalance.getAccount().getAvailable());
        intent.putExtra("amount", this$1.owner.myBalance.getAccount().getAmount());

        this$1.owner.startActivity(intent);
        this$1.owner.finish();
        this$1.owner.onStop();
        // Called after startActivity and finish so the right-to-left animation replaces the
        // default transition.
        this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
