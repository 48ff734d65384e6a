/*
 * Runnable that opens the activity's alert for Platform.SMS with the gprsServiceNotAccessible
 * text. Unlike the other error handlers, it leaves the waiting dialog as it is.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeConfirm$8$6
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$6(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    ChargeConfirm chargeConfirm = this.worker.activity;
    Platform platform = Platform.SMS;
    String message = this.worker.activity.getString(R.string.gprsServiceNotAccessible);
    chargeConfirm.OpenAlert(platform, message);
  }
}
