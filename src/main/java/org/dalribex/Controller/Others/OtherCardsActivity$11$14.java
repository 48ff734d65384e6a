/*
 * Hands the card to OpenAlertDel with Platform.GPRS and the gprsTimeOut message; unlike the
 * error-dialog handlers, it leaves the waiting dialog alone.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherCardsActivity$11$14 implements Runnable {

   OtherCardsActivity$11$14( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      task.activity.OpenAlertDel( task.txtCard, Platform.GPRS, task.activity.getApplicationContext().getString( R.string.gprsTimeOut ) );
   }

   final OtherCardsActivity$11 task;
}
