/*
 * Uses the owner's myShetabCardBillCharge on the UI thread. With charge code 0, it clears the
 * static traceNumber and shows a done dialog carrying the trace number with
 * DirectionType.Redirect. With any other code, it opens ChargeView with the charge details and
 * finishes this screen.
 */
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
        if (task.owner.customWaitingDialog.isShowing()) {
            task.owner.customWaitingDialog.dismiss();
        }
        if (task.owner.charge.getCode().equals(0)) {
            ChargeConfirm.traceNumber = null;
            // The message puts topupDesSuccess, the traceNumber label and the trace number on
            // separate lines, joined with the system line separator.
            task.owner.MakeDialog(task.owner.getString(R.string.done), task.owner.getString(R.string.topupDesSuccess) + System.getProperty("line.separator") + task.owner.getString(R.string.traceNumber) + System.getProperty("line.separator") + task.owner.myShetabCardBillCharge.getTraceNumber(), DirectionType.Redirect);
            return;
        }
        Intent intent = new Intent(task.owner, ChargeView.class);
        Intent intent2 = task.owner.getIntent();
        intent.putExtra("x", ChargeConfirm.ac);
        // The extra key follows the "x" extra of the intent that started this screen, while the
        // "x" value passed on is the static ac. Any value other than "account" files accCard under
        // "card".
        if (intent2.getStringExtra("x").equals("account")) {
            intent.putExtra("account", ChargeConfirm.accCard);
        } else {
            intent.putExtra("card", ChargeConfirm.accCard);
        }
        intent.putExtra("button", ChargeConfirm.button);
        // The operator code is copied from the charge before the object is put into the intent
        // that ChargeView receives.
        task.owner.myShetabCardBillCharge.setOperatorCode(task.owner.charge.getOperatorCode());
        intent.putExtra("billCharge", task.owner.myShetabCardBillCharge);
        task.owner.startActivity(intent);
        task.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        task.owner.finish();
        task.owner.onStop();
    }
}
