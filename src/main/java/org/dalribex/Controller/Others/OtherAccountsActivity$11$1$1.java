/*
 * Runs on the UI thread when the background web call for the delete throws. Only when its caller
 * is still the activity's gprsCall does it reset the shared state and choose a message: an SSL
 * handshake failure gets the sslError dialog, otherwise the delete alert is reopened with the GPRS
 * platform while gprsTimeOut is positive.
 */
package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherAccountsActivity$11$1$1 implements Runnable
{
  final OtherAccountsActivity$11$1 parent;
  final Exception e;
  
  OtherAccountsActivity$11$1$1(OtherAccountsActivity$11$1 parent, Exception e)
  {
    this.parent = parent;
    this.e = e;
  }
  
  @Override
  public void run()
  {
    // A failed web call clears the shared response, sets Inproc and releases the parent's wake
    // lock, unless a later call has replaced it.
    if (parent.parent.activity.gprsCall != parent)
      return;
    // Clearing response keeps any poller from treating an old reply as this call's result.
    OtherAccountsActivity.response = null;
    if (parent.parent.activity.customWaitingDialog.isShowing()) {
      parent.parent.activity.customWaitingDialog.dismiss();
    }
    parent.parent.activity.Inproc = true;
    if (parent.parent.wl.isHeld()) {
      parent.parent.wl.release();
    }
    if ((e instanceof SSLHandshakeException))
    {
      parent.parent.activity.MakeDialog(parent.parent.activity.getString(R.string.error), parent.parent.activity
        .getString(R.string.sslError), 
        DirectionType.NoChange);
    }
    else if (parent.parent.activity.gprsTimeOut > 0)
    {
      parent.parent.activity.OpenAlertDel(parent.parent.txtAccount, Platform.GPRS, parent.parent.activity
        .getApplicationContext().getString(R.string.errorLoadingWait));
    }
  }
}
