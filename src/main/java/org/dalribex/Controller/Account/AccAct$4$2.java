/*
 * Handles a successful SMS balance reply. It closes the waiting dialog and opens AccBalAct,
 * passing the account from AccAct.acc and the type, status, available and amount fields of
 * myBalance. It then finishes this screen with a right-to-left transition.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.R;

class AccAct$4$2 implements Runnable {
    final AccAct$4 worker;

    AccAct$4$2(AccAct$4 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }

        // myBalance must already hold the parsed reply; AccAct$4 assigns it just before posting
        // this task, and every extra below reads it.
        Intent intent = new Intent(worker.owner, AccBalAct.class);
        intent.putExtra("account", AccAct.acc);
        intent.putExtra("accountType", worker.owner.myBalance.getAccount().getAccType());
        intent.putExtra("accountStatus", worker.owner.myBalance.getAccount().getStatus());
        intent.putExtra("available", worker.owner.myBalance.getAccount().getAvailable());
        intent.putExtra("amount", worker.owner.myBalance.getAccount().getAmount());

        worker.owner.startActivity(intent);
        worker.owner.finish();
        worker.owner.onStop();
        worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
