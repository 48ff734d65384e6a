package org.dalribex.Controller.Charge;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$8$5
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$5(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    if (this.worker.confirm.customWaitingDialog.isShowing())
      this.worker.confirm.customWaitingDialog.dismiss();
    // Known codes show their description, and unknown ones fall back to UnKnownErr. The raw code
    // from myBillCharge is appended after the ErrorCode text in both cases.
    ErrorCode errorCode = ErrorCode.getErrorCode(this.worker.confirm.myBillCharge.getErrorCode());
    if (errorCode != null)
    {
      ChargeConfirm chargeConfirm = this.worker.confirm;
      String title = this.worker.confirm.getString(R.string.error);
      String message = errorCode.getDesc() + this.worker.confirm.getString(R.string.ErrorCode) + this.worker.confirm.myBillCharge.getErrorCode();
      chargeConfirm.MakeDialog(title, message, DirectionType.NoChange);
    }
    else
    {
      ChargeConfirm chargeConfirm = this.worker.confirm;
      String title = this.worker.confirm.getString(R.string.error);
      String message = this.worker.confirm.getString(R.string.UnKnownErr) + this.worker.confirm.getString(R.string.ErrorCode) + this.worker.confirm.myBillCharge.getErrorCode();
      chargeConfirm.MakeDialog(title, message, DirectionType.NoChange);
    }
  }
}
