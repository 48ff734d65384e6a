/*
 * Handles the reply to a charge made with myBillCharge after closing the waiting dialog. A charge
 * code of 0 clears the static traceNumber and shows a success dialog, with myBillCharge's trace
 * number and DirectionType.Redirect. Any other code reopens ChargeView with the mode ac, the
 * accCard value and the updated bill-charge object, then finishes the activity.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$8$4
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$4(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    if (this.worker.activity.customWaitingDialog.isShowing())
      this.worker.activity.customWaitingDialog.dismiss();
    if (this.worker.activity.charge.getCode().equals(Integer.valueOf(0)))
    {
      ChargeConfirm.traceNumber = null;
      ChargeConfirm chargeConfirm = this.worker.activity;
      String title = this.worker.activity.getString(R.string.done);
      // The success text, the trace-number label and the trace number from myBillCharge each go on
      // their own line via the line separator.
      String message = this.worker.activity.getString(R.string.topupDesSuccess) + System.getProperty("line.separator") + this.worker.activity.getString(R.string.traceNumber) + System.getProperty("line.separator") + this.worker.activity.myBillCharge.getTraceNumber();
      chargeConfirm.MakeDialog(title, message, DirectionType.Redirect);
    }
    else
    {
      // go back to the charge form with the operator returned by the server
      Intent intent = new Intent(this.worker.activity, ChargeView.class);
      Intent startIntent = this.worker.activity.getIntent();
      intent.putExtra("x", ChargeConfirm.ac);
      // The "x" extra of the starting intent picks the key: "account" sends accCard under
      // "account", anything else under "card". Unlike the Shetab handler, no "button" extra is
      // added.
      if (startIntent.getStringExtra("x").equals("account"))
        intent.putExtra("account", ChargeConfirm.accCard);
      else
        intent.putExtra("card", ChargeConfirm.accCard);
      // The server's operator code is copied into myBillCharge before the object is put in the
      // intent.
      this.worker.activity.myBillCharge.setOperatorCode(this.worker.activity.charge.getOperatorCode());
      intent.putExtra("billCharge", this.worker.activity.myBillCharge);
      this.worker.activity.startActivity(intent);
      this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      this.worker.activity.finish();
      this.worker.activity.onStop();
    }
  }
}
