/*
 * Back-navigation click handler: it starts CardAct with the ltr1/ltr2 slide and finishes this
 * activity, passing the source card crd as the "card" extra so CardAct receives the card this
 * transfer was for.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.R;

class CardToShetabCardTransfer$4
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  
  CardToShetabCardTransfer$4(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    transfer = paramCardToShetabCardTransfer;
  }
  
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(transfer.getApplicationContext(), CardAct.class);
    localIntent.putExtra("card", CardToShetabCardTransfer.crd);
    transfer.startActivity(localIntent);
    transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
    transfer.finish();
    transfer.onStop();
  }
}
