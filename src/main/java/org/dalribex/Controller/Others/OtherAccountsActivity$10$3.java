/*
 * Runs on the UI thread when a decrypted SMS reply carries an error code other than SUCCESSFUL.
 * The raw code in myOtherAccount is looked up as an ErrorCode, and the result decides between
 * deleting the account locally anyway and showing an error dialog.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$10$3 implements Runnable
{
  final OtherAccountsActivity$10 parent;
  
  OtherAccountsActivity$10$3(OtherAccountsActivity$10 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    if (parent.activity.customWaitingDialog.isShowing()) {
      parent.activity.customWaitingDialog.dismiss();
    }
    ErrorCode eCode = ErrorCode.getErrorCode(parent.activity.myOtherAccount
      .getErrorCode());
    // A null lookup result is reported as an unknown error that still shows the raw code.
    if (eCode != null)
    {
      // A missing destination account is handled like a successful delete: local removal, reload
      // in orderBy, redraw and the accDeleted message.
      if (eCode.equals(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER))
      {
        AccountsDB.RemoveOtherAccount(parent.activity.getApplicationContext(), 
          parent.txtAccount);
        
        parent.activity.customWaitingDialog.dismiss();
        OtherAccounts src = AccountsDB.GetAll(
          parent.activity.getApplicationContext(), parent.activity.orderBy);
        
        parent.activity.ShowTable(src);
        parent.activity.MakeDialog(parent.activity.getString(R.string.delete), 
          parent.activity.getString(R.string.accDeleted), 
          DirectionType.NoChange);
      }
      else
      {
        // For a known code the text is its description, a line break, then the ErrorCode label
        // followed by the raw code.
        parent.activity.MakeDialog(
          parent.activity.getString(R.string.error), 
          eCode.getDesc() + System.getProperty("line.separator") + 
          parent.activity
          .getString(R.string.ErrorCode) + parent.activity.myOtherAccount
          .getErrorCode(), 
          DirectionType.NoChange);
      }
    }
    else
    {
      parent.activity.MakeDialog(parent.activity.getString(R.string.error), 
        parent.activity.getString(R.string.UnKnownErr) + 
        System.getProperty("line.separator") + parent.activity
        .getString(R.string.ErrorCode) + parent.activity.myOtherAccount
        .getErrorCode(), DirectionType.NoChange);
    }
  }
}
