/*
 * Dismisses the waiting dialog if it is showing, then shows serviceStopTemporarily in an error
 * dialog with DirectionType.NoChange. Its owner is OtherCardsActivity$11, the web-service delete
 * task.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$11$11 implements Runnable {

   OtherCardsActivity$11$11( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      task.activity.MakeDialog( task.activity.getString( R.string.error ), task.activity.getString( R.string.serviceStopTemporarily ), DirectionType.NoChange );
   }

   final OtherCardsActivity$11 task;
}
