/*
 * Handles a successful GPRS balance reply. It closes the waiting dialog and opens AccBalAct with
 * the account from AccAct.acc and the type, status, available and amount fields of myBalance. It
 * then finishes this screen with a right-to-left transition.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.R;

class AccAct$5$3 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$3(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }


        // myBalance must already hold the parsed reply, or the getAccount calls below fail.
        Intent intent = new Intent(worker.activity, AccBalAct.class);
        intent.putExtra("account", AccAct.acc);
        intent.putExtra("accountType", worker.activity.myBalance.getAccount().getAccType());
        intent.putExtra("accountStatus", worker.activity.myBalance.getAccount().getStatus());
        intent.putExtra("available", worker.activity.myBalance.getAccount().getAvailable());
        intent.putExtra("amount", worker.activity.myBalance.getAccount().getAmount());

        worker.activity.startActivity(intent);
        worker.activity.finish();
        worker.activity.onStop();
        worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
