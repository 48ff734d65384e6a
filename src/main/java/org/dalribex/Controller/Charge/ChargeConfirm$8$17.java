/*
 * Runnable that closes the waiting dialog when it is showing. Instead of a plain error dialog, it
 * opens the activity's alert for Platform.SMS with the smsError text.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeConfirm$8$17
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$17(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    if (this.worker.activity.customWaitingDialog.isShowing())
      this.worker.activity.customWaitingDialog.dismiss();
    this.worker.activity.OpenAlert(Platform.SMS, this.worker.activity.getString(R.string.smsError));
  }
}
