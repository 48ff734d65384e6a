/*
 * Reopens the delete alert for the same account with the GPRS platform and the errorLoadingWait
 * message, leaving the choice of next step to that alert.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherAccountsActivity$11$16 implements Runnable
{
  final OtherAccountsActivity$11 parent;
  
  OtherAccountsActivity$11$16(OtherAccountsActivity$11 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    parent.activity.OpenAlertDel(parent.txtAccount, Platform.GPRS, parent.activity
      .getApplicationContext().getString(R.string.errorLoadingWait));
  }
}
