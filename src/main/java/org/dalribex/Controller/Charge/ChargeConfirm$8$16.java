/*
 * Runnable that closes the waiting dialog if it is still showing. It then shows the
 * ChargeTimeOutErr message in an error dialog, passing DirectionType.Redirect to MakeDialog.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$8$16
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$16(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    if (this.worker.activity.customWaitingDialog.isShowing())
      this.worker.activity.customWaitingDialog.dismiss();
    this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.ChargeTimeOutErr), DirectionType.Redirect);
  }
}
