/*
 * Runs on the UI thread once the SMS reply for a delete decrypts to a SUCCESSFUL error code: it
 * closes the waiting dialog, removes txtAccount from the local store through AccountsDB, redraws
 * the table and shows the accDeleted message.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$10$2 implements Runnable
{
  final OtherAccountsActivity$10 parent;
  
  OtherAccountsActivity$10$2(OtherAccountsActivity$10 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    if (parent.activity.customWaitingDialog.isShowing()) {
      parent.activity.customWaitingDialog.dismiss();
    }
    AccountsDB.RemoveOtherAccount(parent.activity
      .getApplicationContext(), parent.txtAccount);
    
    parent.activity.customWaitingDialog.dismiss();
    // Reloading after the removal, in the activity's orderBy, keeps the redrawn table in step with
    // the store.
    OtherAccounts src = AccountsDB.GetAll(parent.activity
      .getApplicationContext(), parent.activity.orderBy);
    
    parent.activity.ShowTable(src);
    parent.activity.MakeDialog(parent.activity.getString(R.string.delete), parent.activity
      .getString(R.string.accDeleted), DirectionType.NoChange);
  }
}
