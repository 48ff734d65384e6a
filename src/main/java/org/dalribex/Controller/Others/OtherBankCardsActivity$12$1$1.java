package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Handles a failed get-all request on the UI thread, unless a later call has replaced it. It clears
 * the shared response and sets Inproc so polling stops, and releases the wake lock if held.
 */
class OtherBankCardsActivity$12$1$1 implements Runnable
{
  final OtherBankCardsActivity$12$1 thread;
  final Exception e;

  OtherBankCardsActivity$12$1$1(OtherBankCardsActivity$12$1 parent, Exception error)
  {
    super();
    thread = parent;
    e = error;
  }

  public void run()
  {
    if (thread.outer.activity.gprsCall != thread)
      return;
    OtherBankCardsActivity.response = null;
    if (thread.outer.activity.customWaitingDialog.isShowing()) {thread.outer. activity.customWaitingDialog.dismiss();}
    thread.outer.activity.Inproc = true;
    if (thread.outer.wl.isHeld()) {thread.outer. wl.release();}
    // SSL handshake failures get their own dialog. Other errors get the retry alert only while the
    // countdown is still above 0, and nothing otherwise.
    if (e instanceof SSLHandshakeException)
    {
      thread.outer.activity.MakeDialog(thread.outer.activity.getString(R.string.error), thread.outer.activity.getString(R.string.sslError), DirectionType.NoChange);
    }
    else if (thread.outer.activity.gprsTimeOut > 0)
    {
      thread.outer.activity.OpenAlertGetAll(thread.outer.activity.getApplicationContext().getString(R.string.errorLoadingWait));
    }
  }
}
