/*
 * UI-thread handler that $11 posts for response status "06" or "04": it closes the waiting dialog
 * if it is still showing, then shows the InvalidParameter error dialog with NoChange.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$11$9
  implements Runnable
{
  final CardToShetabCardTransfer$11 task;
  
  CardToShetabCardTransfer$11$9(CardToShetabCardTransfer$11 paramItem)
  {
    task = paramItem;
  }
  
  public void run()
  {
    if (task.owner.customWaitingDialog.isShowing()) {
      task.owner.customWaitingDialog.dismiss();
    }
    task.owner.MakeDialog(task.owner.getString(R.string.error), task.owner.getString(R.string.InvalidParameter), DirectionType.NoChange);
  }
}
