/*
 * UI-thread handler that closes the waiting dialog if it is still showing and calls OpenAlert with
 * Platform.SMS and the smsError message.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$8$14
  implements Runnable
{
  final CardToShetabCardTransfer$8 task;
  
  CardToShetabCardTransfer$8$14(CardToShetabCardTransfer$8 param8)
  {
    task = param8;
  }
  
  public void run()
  {
    if (task.owner.customWaitingDialog.isShowing()) {
      task.owner.customWaitingDialog.dismiss();
    }
    task.owner.OpenAlert(Platform.SMS, task.owner.getString(R.string.smsError));
  }
}
