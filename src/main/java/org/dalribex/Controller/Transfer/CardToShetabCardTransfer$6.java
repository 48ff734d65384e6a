/*
 * Click handler that does nothing but call returnTo on the owning activity; all behaviour lives
 * there.
 */
package org.dalribex.Controller.Transfer;

import android.view.View;

class CardToShetabCardTransfer$6
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  
  CardToShetabCardTransfer$6(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    transfer = paramCardToShetabCardTransfer;
  }
  
  public void onClick(View paramView)
  {
    transfer.returnTo();
  }
}
