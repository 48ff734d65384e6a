/*
 * On the UI thread, closes the waiting dialog if it is showing and shows an error dialog with the
 * InvalidParameter string, passing DirectionType.NoChange like the other error replies.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$11$9 implements Runnable
{
  final OtherBankCardsActivity$11 outer;

  OtherBankCardsActivity$11$9(OtherBankCardsActivity$11 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}
    outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
  }
}
