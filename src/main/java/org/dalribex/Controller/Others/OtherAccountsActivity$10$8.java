/*
 * Runs on the UI thread for SMS reply status "06" or "04": it closes the waiting dialog if shown
 * and reports InvalidParameter in an error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$10$8 implements Runnable
{
  final OtherAccountsActivity$10 parent;
  
  OtherAccountsActivity$10$8(OtherAccountsActivity$10 parent)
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
      parent.activity.getString(R.string.InvalidParameter), 
      DirectionType.NoChange);
  }
}
