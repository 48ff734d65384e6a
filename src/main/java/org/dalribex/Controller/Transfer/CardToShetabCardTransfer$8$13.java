package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Closes the waiting dialog, then opens the SMS platform alert with the smsTimeOut text.
 */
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
    if (task.this$0.customWaitingDialog.isShowing()) {
      task.this$0.customWaitingDialog.dismiss();
    }
    task.this$0.OpenAlert(Platform.SMS, task.this$0.getApplicationContext().getString(R.string.smsTimeOut));
  }
}
