package org.dalribex.Controller.Charge;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$8$3
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$3(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    if (this.worker.confirm.customWaitingDialog.isShowing())
      this.worker.confirm.customWaitingDialog.dismiss();
    // Known codes show their own description, and unknown codes fall back to UnKnownErr. Both
    // append the ErrorCode text and then the raw code from myShetabCardBillCharge.
    ErrorCode errorCode = ErrorCode.getErrorCode(this.worker.confirm.myShetabCardBillCharge.getErrorCode());
    if (errorCode != null)
    {
      ChargeConfirm chargeConfirm = this.worker.confirm;
      String title = this.worker.confirm.getString(R.string.error);
      String message = errorCode.getDesc() + this.worker.confirm.getString(R.string.ErrorCode) + this.worker.confirm.myShetabCardBillCharge.getErrorCode();
      chargeConfirm.MakeDialog(title, message, DirectionType.NoChange);
    }
    else
    {
      ChargeConfirm chargeConfirm = this.worker.confirm;
      String title = this.worker.confirm.getString(R.string.error);
      String message = this.worker.confirm.getString(R.string.UnKnownErr) + this.worker.confirm.getString(R.string.ErrorCode) + this.worker.confirm.myShetabCardBillCharge.getErrorCode();
      chargeConfirm.MakeDialog(title, message, DirectionType.NoChange);
    }
  }
}
