/*
 * Removes txtAccount from the local accounts store, closes the waiting dialog, reloads the
 * accounts in the activity's orderBy, redraws the table and shows the accDeleted message.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$11$3 implements Runnable
{
  final OtherAccountsActivity$11 parent;
  
  OtherAccountsActivity$11$3(OtherAccountsActivity$11 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    AccountsDB.RemoveOtherAccount(parent.activity.getApplicationContext(), 
      parent.txtAccount);
    
    parent.activity.customWaitingDialog.dismiss();
    // Reloading after RemoveOtherAccount makes the redrawn table reflect the removal.
    OtherAccounts src = AccountsDB.GetAll(parent.activity
      .getApplicationContext(), parent.activity.orderBy);
    
    parent.activity.ShowTable(src);
    parent.activity.MakeDialog(parent.activity.getString(R.string.delete), parent.activity
      .getString(R.string.accDeleted), DirectionType.NoChange);
  }
}
