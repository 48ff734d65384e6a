/*
 * UI-thread error step for the SMS flow: after closing the waiting dialog, it looks up the reply's
 * numeric error code in ErrorCode.
 */
package org.dalribex.Controller.Transfer;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$8$3
  implements Runnable
{
  final CardToShetabCardTransfer$8 task;
  final OtherCard myOtherCard;
  
  CardToShetabCardTransfer$8$3(CardToShetabCardTransfer$8 param8, OtherCard paramOtherCard)
  {
    task = param8;
    myOtherCard = paramOtherCard;
  }
  
  public void run()
  {
    if (task.owner.customWaitingDialog.isShowing()) {
      task.owner.customWaitingDialog.dismiss();
    }
    ErrorCode localErrorCode = ErrorCode.getErrorCode(myOtherCard.getErrorCode().intValue());
    // A known code shows its description, and an unknown one, where the lookup returns null, shows
    // the UnKnownErr text instead. Either way, the message continues with a line separator, the
    // ErrorCode label and the raw code, so the user always sees the number.
    if (localErrorCode != null)
    {
      task.owner.MakeDialog(task.owner.getString(R.string.error), localErrorCode.getDesc() + System.getProperty("line.separator") + task.owner.getString(R.string.ErrorCode) + myOtherCard.getErrorCode(), DirectionType.NoChange);
    }
    else
    {
      task.owner.MakeDialog(task.owner.getString(R.string.error), task.owner.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + task.owner.getString(R.string.ErrorCode) + myOtherCard.getErrorCode(), DirectionType.NoChange);
    }
  }
}
