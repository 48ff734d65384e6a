/*
 * Back-navigation click handler: it starts CardMenuAct with the ltr1/ltr2 slide and finishes this
 * activity, so going back from the card menu does not land on this screen again.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.R;

class CardToShetabCardTransfer$3
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  
  CardToShetabCardTransfer$3(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    transfer = paramCardToShetabCardTransfer;
  }
  
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(transfer.getApplicationContext(), CardMenuAct.class);
    transfer.startActivity(localIntent);
    transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
    transfer.finish();
    transfer.onStop();
  }
}
