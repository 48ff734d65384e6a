/*
 * UI-thread handler that $11 posts for response status "05": it closes the waiting dialog if it is
 * still showing, then shows the dbErr error dialog with NoChange, so the screen stays in place.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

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
    if (task.owner.customWaitingDialog.isShowing()) {
      task.owner.customWaitingDialog.dismiss();
    }
    task.owner.MakeDialog(task.owner.getString(R.string.error), task.owner.getString(R.string.dbErr), DirectionType.NoChange);
  }
}
