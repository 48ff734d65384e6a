/*
 * Runnable that closes the waiting dialog when it is showing and reports an SMS application
 * failure. It uses an error dialog with the smsApplicationError text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$8$11
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$11(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    if (this.worker.activity.customWaitingDialog.isShowing())
      this.worker.activity.customWaitingDialog.dismiss();
    this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.smsApplicationError), DirectionType.NoChange);
  }
}
