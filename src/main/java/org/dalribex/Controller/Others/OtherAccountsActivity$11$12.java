/*
 * Closes the waiting dialog if it is showing and reports timeOutDesc in an error dialog; unlike
 * the other error handlers here it passes DirectionType.LogOut.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$11$12 implements Runnable
{
  final OtherAccountsActivity$11 parent;
  
  OtherAccountsActivity$11$12(OtherAccountsActivity$11 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    if (parent.activity.customWaitingDialog.isShowing()) {
      parent.activity.customWaitingDialog.dismiss();
    }
    parent.activity.MakeDialog(parent.activity.getString(R.string.error), parent.activity
      .getString(R.string.timeOutDesc), 
      DirectionType.LogOut);
  }
}
