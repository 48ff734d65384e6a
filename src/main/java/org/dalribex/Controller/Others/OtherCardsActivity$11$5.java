/*
 * Hands the card to OpenAlertDel with Platform.GPRS and the gprsServiceNotAccessible message. It
 * does not touch the waiting dialog.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherCardsActivity$11$5 implements Runnable {

   OtherCardsActivity$11$5( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      task.activity.OpenAlertDel( task.txtCard, Platform.GPRS, task.activity.getString( R.string.gprsServiceNotAccessible ) );
   }

   final OtherCardsActivity$11 task;
}
