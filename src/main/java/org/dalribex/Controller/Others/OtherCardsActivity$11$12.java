/*
 * Dismisses the waiting dialog if it is showing, then shows the timeOutDesc error. It passes
 * DirectionType.LogOut to MakeDialog instead of the NoChange used by the plain error dialogs.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$11$12 implements Runnable {

   OtherCardsActivity$11$12( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      task.activity.MakeDialog( task.activity.getString( R.string.error ), task.activity.getString( R.string.timeOutDesc ), DirectionType.LogOut );
   }

   final OtherCardsActivity$11 task;
}
