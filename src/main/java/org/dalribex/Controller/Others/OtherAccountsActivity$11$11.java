/*
 * Closes the waiting dialog if it is showing and reports the serviceStopTemporarily message in an
 * error dialog with DirectionType.NoChange, leaving the account list untouched.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$11$11 implements Runnable
{
  final OtherAccountsActivity$11 parent;
  
  OtherAccountsActivity$11$11(OtherAccountsActivity$11 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    if (parent.activity.customWaitingDialog.isShowing()) {
      parent.activity.customWaitingDialog.dismiss();
    }
    parent.activity.MakeDialog(
      parent.activity.getString(R.string.error), 
      parent.activity.getString(R.string.serviceStopTemporarily), 
      DirectionType.NoChange);
  }
}
