/*
 * Does the same work as ChargeConfirm$9$3 but reads myBillCharge instead of
 * myShetabCardBillCharge. With charge code 0, it clears traceNumber and shows the done dialog with
 * the trace number. Otherwise it starts ChargeView and finishes this screen.
 */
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
        if (task.owner.customWaitingDialog.isShowing()) {
            task.owner.customWaitingDialog.dismiss();
        }
        if (task.owner.charge.getCode().equals(0)) {
            ChargeConfirm.traceNumber = null;
            task.owner.MakeDialog(task.owner.getString(R.string.done), task.owner.getString(R.string.topupDesSuccess) + System.getProperty("line.separator") + task.owner.getString(R.string.traceNumber) + System.getProperty("line.separator") + task.owner.myBillCharge.getTraceNumber(), DirectionType.Redirect);
            return;
        }
        Intent intent = new Intent(task.owner, ChargeView.class);
        Intent intent2 = task.owner.getIntent();
        intent.putExtra("x", ChargeConfirm.ac);
        // As in the other handler, the key for accCard follows the launching intent's "x" extra,
        // and any value but "account" uses "card". Unlike ChargeConfirm$9$3, no "button" extra is
        // passed.
        if (intent2.getStringExtra("x").equals("account")) {
            intent.putExtra("account", ChargeConfirm.accCard);
        } else {
            intent.putExtra("card", ChargeConfirm.accCard);
        }
        // The operator code from the charge is set on myBillCharge before the object goes into the
        // intent, so ChargeView receives it.
        task.owner.myBillCharge.setOperatorCode(task.owner.charge.getOperatorCode());
        intent.putExtra("billCharge", task.owner.myBillCharge);
        task.owner.startActivity(intent);
        task.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        task.owner.finish();
        task.owner.onStop();
    }
}
