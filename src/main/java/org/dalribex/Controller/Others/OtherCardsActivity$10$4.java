/*
 * Hands the card number to OpenAlertDel with Platform.SMS and the gprsServiceNotAccessible
 * message; the SMS thread posts this for reply status "03".
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherCardsActivity$10$4 implements Runnable {

   OtherCardsActivity$10$4( OtherCardsActivity$10 a ) {
      task = a;
   }

   public void run() {
      task.activity.OpenAlertDel( task.txtCard, Platform.SMS, task.activity.getString( R.string.gprsServiceNotAccessible ) );
   }

   final OtherCardsActivity$10 task;
}
