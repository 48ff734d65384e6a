package org.dalribex.Controller.Charge;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$5
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$5(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.customWaitingDialog.isShowing()) {
            task.activity.customWaitingDialog.dismiss();
        }
        // Same flow as the ShetabCardBillCharge result handler, but it reads myBillCharge. Code 0
        // shows the trace number and redirects.
        if (task.activity.charge.getCode().equals(0)) {
            ChargeConfirm.traceNumber = null;
            task.activity.MakeDialog(task.activity.getString(R.string.done), task.activity.getString(R.string.topupDesSuccess) + System.getProperty("line.separator") + task.activity.getString(R.string.traceNumber) + System.getProperty("line.separator") + task.activity.myBillCharge.getTraceNumber(), DirectionType.Redirect);
            return;
        }
        Intent intent = new Intent(task.activity, ChargeView.class);
        Intent intent2 = task.activity.getIntent();
        intent.putExtra("x", ChargeConfirm.ac);
        // Only an incoming "account" stores accCard under "account"; any other value uses "card".
        // Unlike the card-bill handler, no "button" extra is added.
        if (intent2.getStringExtra("x").equals("account")) {
            intent.putExtra("account", ChargeConfirm.accCard);
        } else {
            intent.putExtra("card", ChargeConfirm.accCard);
        }
        // The operator code is copied from the request into the result before the result is passed
        // to ChargeView.
        task.activity.myBillCharge.setOperatorCode(task.activity.charge.getOperatorCode());
        intent.putExtra("billCharge", task.activity.myBillCharge);
        task.activity.startActivity(intent);
        task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        task.activity.finish();
        task.activity.onStop();
    }
}
