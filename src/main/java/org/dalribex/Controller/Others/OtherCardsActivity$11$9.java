/*
 * Ends a wait with an invalid-parameter error dialog.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$11$9 implements Runnable {

   OtherCardsActivity$11$9( OtherCardsActivity$11 a ) {
      task = a;
   }

   /**
    * Dismisses the waiting dialog and shows the error message, leaving navigation
    * unchanged.
    */
   public void run() {
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      // This differs from the database-error runnable only in its message text.
      task.activity.MakeDialog( task.activity.getString( R.string.error ), task.activity.getString( R.string.InvalidParameter ), DirectionType.NoChange );
   }

   /**
    * The enclosing task, set once by the constructor.
    */
   final OtherCardsActivity$11 task;
}
