/*
 * UI-thread handler that closes the waiting dialog and calls OpenAlert with Platform.SMS and the
 * smsTimeOut message, instead of showing a plain error dialog.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$8$13
  implements Runnable
{
  final CardToShetabCardTransfer$8 task;
  
  CardToShetabCardTransfer$8$13(CardToShetabCardTransfer$8 param8)
  {
    task = param8;
  }
  
  public void run()
  {
    if (task.owner.customWaitingDialog.isShowing()) {
      task.owner.customWaitingDialog.dismiss();
    }
    task.owner.OpenAlert(Platform.SMS, task.owner.getApplicationContext().getString(R.string.smsTimeOut));
  }
}
