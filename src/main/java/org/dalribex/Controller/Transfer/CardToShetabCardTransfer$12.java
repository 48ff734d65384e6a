package org.dalribex.Controller.Transfer;

import android.view.View;

import general.enums.BankID;

import org.dalribex.Model.Enumes.Platform;

/**
 * Confirm button of the platform alert. It retries with the platform given at construction, using
 * the "2" variants for DALRIBEX destinations.
 */
class CardToShetabCardTransfer$12
  implements View.OnClickListener
{
  final CardToShetabCardTransfer transfer;
  final Platform platform;
  
  CardToShetabCardTransfer$12(CardToShetabCardTransfer paramCardToShetabCardTransfer, Platform paramPlatform)
  {
    transfer = paramCardToShetabCardTransfer;
    platform = paramPlatform;
  }
  
  public void onClick(View paramView)
  {
    if (transfer.bankID == BankID.DALRIBEX)
    {
      if (platform.equals(Platform.GPRS)) {
        transfer.DoGPRSProcess2();
      } else {
        transfer.DoSMSProcess2();
      }
    }
    else if (platform.equals(Platform.GPRS)) {
      transfer.DoGPRSProcess();
    } else {
      transfer.DoSMSProcess();
    }
    // customAlertDialog must be non-null when this is clicked. It is nulled right after dismissal.
    transfer.customAlertDialog.dismiss();
    transfer.customAlertDialog = null;
  }
}
