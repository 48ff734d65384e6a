/*
 * Posted by the SMS thread for reply status "07". Dismisses the waiting dialog if it is showing
 * and shows smsApplicationError in an error dialog that leaves navigation unchanged.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$10$9 implements Runnable {

   OtherCardsActivity$10$9( OtherCardsActivity$10 a ) {
      task = a;
   }

   public void run() {
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      task.activity.MakeDialog( task.activity.getString( R.string.error ), task.activity.getString( R.string.smsApplicationError ), DirectionType.NoChange );
   }

   final OtherCardsActivity$10 task;
}
