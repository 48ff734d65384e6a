/*
 * Posted by the SMS thread for reply status "06" or "04". Dismisses the waiting dialog if it is
 * showing and shows InvalidParameter in an error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$10$8 implements Runnable {

   OtherCardsActivity$10$8( OtherCardsActivity$10 a ) {
      task = a;
   }

   public void run() {
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      task.activity.MakeDialog( task.activity.getString( R.string.error ), task.activity.getString( R.string.InvalidParameter ), DirectionType.NoChange );
   }

   final OtherCardsActivity$10 task;
}
