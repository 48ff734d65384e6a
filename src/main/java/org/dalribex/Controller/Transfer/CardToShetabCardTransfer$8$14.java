package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Same as the SMS timeout alert, but uses the smsError text.
 */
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
    if (task.this$0.customWaitingDialog.isShowing()) {
      task.this$0.customWaitingDialog.dismiss();
    }
    task.this$0.OpenAlert(Platform.SMS, task.this$0.getString(R.string.smsError));
  }
}
