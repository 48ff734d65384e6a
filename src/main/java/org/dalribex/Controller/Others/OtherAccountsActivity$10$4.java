/*
 * Runs on the UI thread for SMS reply status "03", reopening the delete alert for the same account
 * with the SMS platform and the gprsServiceNotAccessible message.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherAccountsActivity$10$4 implements Runnable
{
  final OtherAccountsActivity$10 parent;
  
  OtherAccountsActivity$10$4(OtherAccountsActivity$10 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    parent.activity.OpenAlertDel(parent.txtAccount, Platform.SMS, parent.activity
      .getString(R.string.gprsServiceNotAccessible));
  }
}
