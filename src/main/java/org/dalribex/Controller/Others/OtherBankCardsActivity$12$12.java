/*
 * Closes the waiting dialog if showing and shows the timeOutDesc error on the UI thread. Unlike
 * its sibling error runnables, it passes DirectionType.LogOut rather than NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$12$12 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$12(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}
    outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
  }
}
