package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Posted to the UI thread when the GPRS reply status is "05". It closes the waiting dialog and
 * shows the dbErr message.
 */
class CardToShetabCardTransfer$11$8
  implements Runnable
{
  final CardToShetabCardTransfer$11 task;
  
  CardToShetabCardTransfer$11$8(CardToShetabCardTransfer$11 paramItem)
  {
    task = paramItem;
  }
  
  public void run()
  {
    // Checks isShowing first because the worker's finally block may already have dismissed the
    // dialog.
    if (task.this$0.customWaitingDialog.isShowing()) {
      task.this$0.customWaitingDialog.dismiss();
    }
    task.this$0.MakeDialog(task.this$0.getString(R.string.error), task.this$0.getString(R.string.dbErr), DirectionType.NoChange);
  }
}
