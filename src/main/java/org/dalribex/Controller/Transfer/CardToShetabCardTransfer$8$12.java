/*
 * UI-thread handler for the SMS flow that closes the waiting dialog if it is still showing, then
 * shows the unKnownError error dialog with NoChange, so the screen stays in place.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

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
    if (task.owner.customWaitingDialog.isShowing()) {
      task.owner.customWaitingDialog.dismiss();
    }
    task.owner.MakeDialog(task.owner.getString(R.string.error), task.owner.getString(R.string.unKnownError), DirectionType.NoChange);
  }
}
