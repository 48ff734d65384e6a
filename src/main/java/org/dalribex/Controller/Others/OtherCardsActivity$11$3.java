/*
 * Runs on the UI thread after a successful web-service delete. It removes the card locally,
 * reloads all cards in the activity's orderBy, redraws the table and confirms with the cardDeleted
 * dialog.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$11$3 implements Runnable {

   OtherCardsActivity$11$3( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      // The local row is removed before GetAll runs, so the reloaded list no longer contains the
      // deleted card.
      CardsDB.RemoveOtherCard( task.activity.getApplicationContext(), task.txtCard );
      task.activity.customWaitingDialog.dismiss();
      OtherCards listCards = CardsDB.GetAll( task.activity.getApplicationContext(), task.activity.orderBy );
      task.activity.ShowTable( listCards );
      task.activity.MakeDialog( task.activity.getString( R.string.delete ), task.activity.getString( R.string.cardDeleted ), DirectionType.NoChange );
   }

   final OtherCardsActivity$11 task;
}
