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
    if (this.worker.confirm.customWaitingDialog.isShowing())
      this.worker.confirm.customWaitingDialog.dismiss();
    // Code 0 means success. The static traceNumber is cleared, and the trace number from
    // myBillCharge is shown on its own line.
    if (this.worker.confirm.charge.getCode().equals(Integer.valueOf(0)))
    {
      ChargeConfirm.traceNumber = null;
      ChargeConfirm chargeConfirm = this.worker.confirm;
      String title = this.worker.confirm.getString(R.string.done);
      String message = this.worker.confirm.getString(R.string.topupDesSuccess) + System.getProperty("line.separator") + this.worker.confirm.getString(R.string.traceNumber) + System.getProperty("line.separator") + this.worker.confirm.myBillCharge.getTraceNumber();
      chargeConfirm.MakeDialog(title, message, DirectionType.Redirect);
    }
    else
    {
      // go back to the charge form with the operator returned by the server
      Intent intent = new Intent(this.worker.confirm, ChargeView.class);
      // The "x" extra that started this screen decides whether accCard goes back under "account"
      // or "card". Unlike the card-bill path, no "button" extra is sent.
      Intent startIntent = this.worker.confirm.getIntent();
      intent.putExtra("x", ChargeConfirm.ac);
      if (startIntent.getStringExtra("x").equals("account"))
        intent.putExtra("account", ChargeConfirm.accCard);
      else
        intent.putExtra("card", ChargeConfirm.accCard);
      // The operator code from the server reply replaces the one in myBillCharge before it is
      // handed back to ChargeView.
      this.worker.confirm.myBillCharge.setOperatorCode(this.worker.confirm.charge.getOperatorCode());
      intent.putExtra("billCharge", this.worker.confirm.myBillCharge);
      this.worker.confirm.startActivity(intent);
      this.worker.confirm.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      this.worker.confirm.finish();
      this.worker.confirm.onStop();
    }
  }
}
