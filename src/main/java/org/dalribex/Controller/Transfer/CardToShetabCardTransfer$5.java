/*
 * Click handler of the transfer button: it validates the typed destination card number, finds the
 * destination bank and starts the matching request. Checks run in order: empty text, fewer than 16
 * characters, then the same number as the source card crd, each with its own error dialog. A
 * DALRIBEX destination goes to the "2" processes and any other bank goes to the plain ones. The
 * stored communication platform chooses between GPRS and SMS.
 */
package org.dalribex.Controller.Transfer;

import android.view.View;

import general.enums.BankID;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

class CardToShetabCardTransfer$5
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  
  CardToShetabCardTransfer$5(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    transfer = paramCardToShetabCardTransfer;
  }
  
  public void onClick(View paramView)
  {
    // Clicks are ignored while isTouched is true; the GPRS thread $11 clears it when it finishes.
    if (!transfer.isTouched)
    {
      // Find the destination bank by the shortest matching card number prefix
      if (CardToShetabCardTransfer.txtToCardNum.getText().toString().length() == 16) {
        // Prefix lengths are tried from shortest up to 15 digits, and bankID ends as the first
        // non-null match or null. With any length other than 16, bankID keeps its previous value.
        for (int i = 0; i < CardToShetabCardTransfer.txtToCardNum.getText().toString().length(); i++)
        {
          transfer.bankID = BankID.getBankIDByBankBin(CardToShetabCardTransfer.txtToCardNum.getText().toString().substring(0, i).toString());
          if (transfer.bankID != null) {
            break;
          }
        }
      }
      if (CardToShetabCardTransfer.txtToCardNum.getText().toString().equals("")) {
        transfer.MakeDialog(transfer.getString(R.string.error), transfer.getString(R.string.cardNumErr), DirectionType.NoChange);
      } else if (CardToShetabCardTransfer.txtToCardNum.length() < 16) {
        transfer.MakeDialog(transfer.getString(R.string.error), transfer.getString(R.string.cardNumLengthErr), DirectionType.NoChange);
      } else if (Long.valueOf(CardToShetabCardTransfer.txtToCardNum.getText().toString()).equals(Long.valueOf(CardToShetabCardTransfer.crd))) {
        transfer.MakeDialog(transfer.getString(R.string.error), transfer.getString(R.string.CardTransErr), DirectionType.NoChange);
      } else if (transfer.bankID == BankID.DALRIBEX)
      {
        Platform localPlatform = CommunicationPlatform.getPlatform(transfer.getApplicationContext());
        // An unset platform (Platform.NULL) defaults to GPRS and is saved, so later transfers read
        // GPRS directly.
        if (localPlatform.equals(Platform.NULL))
        {
          localPlatform = Platform.GPRS;
          CommunicationPlatform.setPlatform(transfer.getApplicationContext(), localPlatform);
        }
        if (localPlatform.equals(Platform.GPRS)) {
          transfer.DoGPRSProcess2();
        } else {
          transfer.DoSMSProcess2();
        }
      }
      else
      {
        Platform localPlatform = CommunicationPlatform.getPlatform(transfer.getApplicationContext());
        // Same platform default as the DALRIBEX branch; only the process methods called differ.
        if (localPlatform.equals(Platform.NULL))
        {
          localPlatform = Platform.GPRS;
          CommunicationPlatform.setPlatform(transfer.getApplicationContext(), localPlatform);
        }
        if (localPlatform.equals(Platform.GPRS)) {
          transfer.DoGPRSProcess();
        } else {
          transfer.DoSMSProcess();
        }
      }
    }
  }
}
