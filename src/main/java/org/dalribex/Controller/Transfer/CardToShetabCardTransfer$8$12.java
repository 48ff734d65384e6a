package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Fallback error runnable. It shows unKnownError and keeps the user on this screen.
 */
class CardToShetabCardTransfer$8$12
  implements Runnable
{
  final CardToShetabCardTransfer$8 task;
  
  CardToShetabCardTransfer$8$12(CardToShetabCardTransfer$8 param8)
  {
    task = param8;
  }
  
  public void run()
  {
    if (task.this$0.customWaitingDialog.isShowing()) {
      task.this$0.customWaitingDialog.dismiss();
    }
    task.this$0.MakeDialog(task.this$0.getString(R.string.error), task.this$0.getString(R.string.unKnownError), DirectionType.NoChange);
  }
}
