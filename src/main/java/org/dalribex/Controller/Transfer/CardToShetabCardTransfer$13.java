/*
 * Click handler that only closes customAlertDialog and nulls the field, so any later alert must
 * build a new dialog instead of reusing this one.
 */
package org.dalribex.Controller.Transfer;

import android.view.View;

class CardToShetabCardTransfer$13
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  
  CardToShetabCardTransfer$13(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    transfer = paramCardToShetabCardTransfer;
  }
  
  public void onClick(View paramView)
  {
    transfer.customAlertDialog.dismiss();
    transfer.customAlertDialog = null;
  }
}
