/*
 * UI-thread success step for the SMS flow. It copies the source and destination numbers from the
 * owner's sendedOtherCard into the parsed reply myOtherCard and marks the reply isOther. It then
 * opens CardToShetabCardTransferConfirm with the reply and crd and finishes this screen.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.R;

class CardToShetabCardTransfer$8$2
  implements Runnable
{
  final CardToShetabCardTransfer$8 task;
  final OtherCard myOtherCard;
  
  CardToShetabCardTransfer$8$2(CardToShetabCardTransfer$8 param8, OtherCard paramOtherCard)
  {
    task = param8;
    myOtherCard = paramOtherCard;
  }
  
  public void run()
  {
    Intent localIntent = new Intent(task.owner.getApplicationContext(), CardToShetabCardTransferConfirm.class);
    // These setters replace whatever card numbers the reply carried with the ones from
    // sendedOtherCard.
    myOtherCard.setCardNumber(task.owner.sendedOtherCard.getCardNumber());
    myOtherCard.setDestinationCardNumber(task.owner.sendedOtherCard.getDestinationCardNumber());
    myOtherCard.setIsOther(true);
    localIntent.putExtra("card", CardToShetabCardTransfer.crd);
    localIntent.putExtra("myOtherCard", myOtherCard);
    task.owner.startActivity(localIntent);
    // This forward move uses the rtl1/rtl2 pair, while the back handlers here use ltr1/ltr2.
    task.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    task.owner.finish();
    task.owner.onStop();
  }
}
