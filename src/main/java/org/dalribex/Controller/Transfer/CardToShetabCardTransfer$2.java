/*
 * Back-navigation click handler: it starts MainMenuAct with the ltr1/ltr2 slide and finishes this
 * activity, so going back from the menu does not land on this screen again.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

class CardToShetabCardTransfer$2
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  
  CardToShetabCardTransfer$2(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    transfer = paramCardToShetabCardTransfer;
  }
  
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(transfer.getApplicationContext(), MainMenuAct.class);
    transfer.startActivity(localIntent);
    transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
    transfer.finish();
    transfer.onStop();
  }
}
