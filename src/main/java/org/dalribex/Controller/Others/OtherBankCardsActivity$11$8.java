/*
 * Closes the waiting dialog if it is showing, then shows an error dialog with the dbErr string on
 * the UI thread, keeping the screen through DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$11$8 implements Runnable
{
  final OtherBankCardsActivity$11 outer;

  OtherBankCardsActivity$11$8(OtherBankCardsActivity$11 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}
    outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.dbErr), DirectionType.NoChange);
  }
}
