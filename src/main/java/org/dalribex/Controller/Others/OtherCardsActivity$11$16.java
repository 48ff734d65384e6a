/*
 * Calls OpenAlertDel for the card with Platform.GPRS and errorLoadingWait, the message the
 * web-call failure handler shows while gprsTimeOut is positive.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherCardsActivity$11$16 implements Runnable {

   OtherCardsActivity$11$16( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      task.activity.OpenAlertDel( task.txtCard, Platform.GPRS, task.activity.getApplicationContext().getString( R.string.errorLoadingWait ) );
   }

   final OtherCardsActivity$11 task;
}
