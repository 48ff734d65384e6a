/*
 * Reports a failed myShetabCardBillCharge request after closing the waiting dialog.
 * ErrorCode.getErrorCode maps the object's raw error code to a known entry. If one is found, its
 * description starts the message; otherwise the UnKnownErr text does. Both messages end with the
 * ErrorCode label followed by the raw code, and both dialogs use DirectionType.NoChange.
 */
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
    if (this.worker.activity.customWaitingDialog.isShowing())
      this.worker.activity.customWaitingDialog.dismiss();
    ErrorCode errorCode = ErrorCode.getErrorCode(this.worker.activity.myShetabCardBillCharge.getErrorCode());
    // A null result means the raw code has no known ErrorCode entry, so the else branch still
    // shows the raw code.
    if (errorCode != null)
    {
      ChargeConfirm chargeConfirm = this.worker.activity;
      String title = this.worker.activity.getString(R.string.error);
      String message = errorCode.getDesc() + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myShetabCardBillCharge.getErrorCode();
      chargeConfirm.MakeDialog(title, message, DirectionType.NoChange);
    }
    else
    {
      ChargeConfirm chargeConfirm = this.worker.activity;
      String title = this.worker.activity.getString(R.string.error);
      String message = this.worker.activity.getString(R.string.UnKnownErr) + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myShetabCardBillCharge.getErrorCode();
      chargeConfirm.MakeDialog(title, message, DirectionType.NoChange);
    }
  }
}
