/*
 * Reports a failed myBillCharge request after closing the waiting dialog. The raw error code is
 * looked up with ErrorCode.getErrorCode. A known entry's description, or else the UnKnownErr text,
 * is followed by the ErrorCode label and the raw code. Either way the dialog uses
 * DirectionType.NoChange.
 */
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
    if (this.worker.activity.customWaitingDialog.isShowing())
      this.worker.activity.customWaitingDialog.dismiss();
    ErrorCode errorCode = ErrorCode.getErrorCode(this.worker.activity.myBillCharge.getErrorCode());
    // When the lookup returns null, the raw code is still shown after the UnKnownErr text.
    if (errorCode != null)
    {
      ChargeConfirm chargeConfirm = this.worker.activity;
      String title = this.worker.activity.getString(R.string.error);
      String message = errorCode.getDesc() + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myBillCharge.getErrorCode();
      chargeConfirm.MakeDialog(title, message, DirectionType.NoChange);
    }
    else
    {
      ChargeConfirm chargeConfirm = this.worker.activity;
      String title = this.worker.activity.getString(R.string.error);
      String message = this.worker.activity.getString(R.string.UnKnownErr) + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myBillCharge.getErrorCode();
      chargeConfirm.MakeDialog(title, message, DirectionType.NoChange);
    }
  }
}
