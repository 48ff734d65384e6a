package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherCardsActivity$11$1$1 implements Runnable {

   OtherCardsActivity$11$1$1( OtherCardsActivity$11$1 thread, Exception exception ) {
      outer = thread;
      e = exception;
   }

   /**
    * Handles a failed web call, unless a later call has replaced it. It clears the shared response,
    * sets Inproc and releases the outer wake lock. TLS handshake failures get their own message; other failures reach OpenAlertDel
    * only while gprsTimeOut is positive, and otherwise nothing is shown.
    */
   public void run() {
      if( outer.task.activity.gprsCall != outer ) {
         return;
      }
      OtherCardsActivity.response = null;
      if( outer.task.activity.customWaitingDialog.isShowing() ) {
         outer.task.activity.customWaitingDialog.dismiss();
      }

      outer.task.activity.Inproc = true;
      if( outer.task.wl.isHeld() ) {
         outer.task.wl.release();
      }

      if( e instanceof SSLHandshakeException ) {
         outer.task.activity.MakeDialog( outer.task.activity.getString( R.string.error ), outer.task.activity.getString( R.string.sslError ), DirectionType.NoChange );
      } else if( outer.task.activity.gprsTimeOut > 0 ) {
         outer.task.activity.OpenAlertDel( outer.task.txtCard, Platform.GPRS, outer.task.activity.getApplicationContext().getString( R.string.errorLoadingWait ) );
      }

   }

   final OtherCardsActivity$11$1 outer;
   final Exception e;
}
