/*
 * Calls OpenAlertDel for the card with Platform.GPRS and the netWorkNotActivated text, which it
 * reads through the application context. It leaves the waiting dialog alone.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherCardsActivity$11$15 implements Runnable {

   OtherCardsActivity$11$15( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      task.activity.OpenAlertDel( task.txtCard, Platform.GPRS, task.activity.getApplicationContext().getString( R.string.netWorkNotActivated ) );
   }

   final OtherCardsActivity$11 task;
}
