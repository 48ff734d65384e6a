package org.dalribex.Controller.Charge;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$3
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$3(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.this$0.customWaitingDialog.isShowing()) {
            task.this$0.customWaitingDialog.dismiss();
        }
        // Code 0 ends here with a success dialog. Any other code forwards the result to
        // ChargeView.
        if (task.this$0.charge.getCode().equals(0)) {
            ChargeConfirm.traceNumber = null;
            // The message has three lines joined by the platform line separator: success text,
            // trace label, then the trace number.
            task.this$0.MakeDialog(task.this$0.getString(R.string.done), task.this$0.getString(R.string.topupDesSuccess) + System.getProperty("line.separator") + task.this$0.getString(R.string.traceNumber) + System.getProperty("line.separator") + task.this$0.myShetabCardBillCharge.getTraceNumber(), DirectionType.Redirect);
            return;
        }
        Intent intent = new Intent(task.this$0, ChargeView.class);
        Intent intent2 = task.this$0.getIntent();
        intent.putExtra("x", ChargeConfirm.ac);
        // Only an incoming "account" stores accCard under "account". Any other value, nologin
        // included, uses "card".
        if (intent2.getStringExtra("x").equals("account")) {
            intent.putExtra("account", ChargeConfirm.accCard);
        } else {
            intent.putExtra("card", ChargeConfirm.accCard);
        }
        intent.putExtra("button", ChargeConfirm.button);
        // The operator code is copied from the request into the result before the result is passed
        // to ChargeView.
        task.this$0.myShetabCardBillCharge.setOperatorCode(task.this$0.charge.getOperatorCode());
        intent.putExtra("billCharge", task.this$0.myShetabCardBillCharge);
        task.this$0.startActivity(intent);
        task.this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        task.this$0.finish();
        task.this$0.onStop();
    }
}
