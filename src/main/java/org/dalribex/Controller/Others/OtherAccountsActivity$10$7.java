/*
 * Runs on the UI thread for SMS reply status "05": it closes the waiting dialog if shown and
 * reports the dbErr message in an error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$10$7 implements Runnable
{
  final OtherAccountsActivity$10 parent;
  
  OtherAccountsActivity$10$7(OtherAccountsActivity$10 parent)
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
      parent.activity.getString(R.string.dbErr), 
      DirectionType.NoChange);
  }
}
