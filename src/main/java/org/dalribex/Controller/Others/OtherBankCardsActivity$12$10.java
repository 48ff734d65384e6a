/*
 * On the UI thread, closes the waiting dialog if it is showing and shows an error dialog with the
 * smsApplicationError string, keeping the screen via DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$12$10 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$10(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}
    outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.smsApplicationError), DirectionType.NoChange);
  }
}
