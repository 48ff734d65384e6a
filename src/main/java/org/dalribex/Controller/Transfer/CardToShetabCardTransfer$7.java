/*
 * Click handler that opens the picker for saved other-bank cards. It sets the static
 * OtherCardDlg.isCardToCard flag first, even when no cards exist. The saved other-bank cards are
 * loaded in descending order only to test that at least one exists. If one does, OtherBankCardDlg
 * starts with crd as the "card" extra; otherwise the otherCardErr dialog is shown.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Others.OtherBankCardDlg;
import org.dalribex.Controller.Others.OtherCardDlg;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.R;

class CardToShetabCardTransfer$7
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  
  CardToShetabCardTransfer$7(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    transfer = paramCardToShetabCardTransfer;
  }
  
  public void onClick(View paramView)
  {
    OtherCardDlg.isCardToCard = true;
    if (CardsDB.GetAllOtherBanks(transfer.getApplicationContext(), OrderType.DESC).getOtherCardList().size() > 0)
    {
      Intent localIntent = new Intent(transfer, OtherBankCardDlg.class);
      localIntent.putExtra("card", CardToShetabCardTransfer.crd);
      transfer.startActivity(localIntent);
    }
    else
    {
      transfer.MakeDialog(transfer.getString(R.string.error), transfer.getString(R.string.otherCardErr), DirectionType.NoChange);
    }
  }
}
