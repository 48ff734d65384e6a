/*
 * Click handler for the customDialog button whose follow-up depends on the DirectionType given at
 * construction. LogOut returns to the Login screen and finishes this activity. SSLDirection opens
 * the system date settings and stays here. Any other value only closes the dialog.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$14
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  final DirectionType directionType;
  
  CardToShetabCardTransfer$14(CardToShetabCardTransfer paramCardToShetabCardTransfer, DirectionType paramDirectionType)
  {
    transfer = paramCardToShetabCardTransfer;
    directionType = paramDirectionType;
  }
  
  public void onClick(View paramView)
  {
    transfer.customDialog.dismiss();
    transfer.customDialog = null;
    // The dialog is dismissed and nulled before any navigation, so every direction leaves no
    // dialog behind.
    if (directionType.equals(DirectionType.LogOut))
    {
      Intent localIntent = new Intent(transfer.getApplicationContext(), Login.class);
      transfer.startActivity(localIntent);
      transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
      transfer.finish();
      transfer.onStop();
      return;
    }
    if (directionType.equals(DirectionType.SSLDirection))
    {
      Intent localIntent = new Intent("android.settings.DATE_SETTINGS");
      transfer.startActivity(localIntent);
      transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
    }
  }
}
