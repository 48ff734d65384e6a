/*
 * Runs on the UI thread once the decrypted SMS reply in myOtherCard carries an error code other
 * than success. It turns that code into either a local delete or an error dialog.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$10$3 implements Runnable {

   OtherCardsActivity$10$3( OtherCardsActivity$10 a ) {
      task = a;
   }

   public void run() {
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      // getErrorCode maps the raw code string to an ErrorCode constant. A null result means no
      // constant matched, and leads to the unknown-error dialog that also shows the raw code.
      ErrorCode errorCode = ErrorCode.getErrorCode( task.activity.myOtherCard.getErrorCode() );
      if( errorCode != null ) {
         // When the destination card does not exist, the card is still removed from the local
         // database. The list is then reloaded from CardsDB in the activity's orderBy and redrawn,
         // the same way a successful delete ends.
         if( errorCode.equals( ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER ) ) {
            CardsDB.RemoveOtherCard( task.activity.getApplicationContext(), task.txtCard );
            task.activity.customWaitingDialog.dismiss();
            OtherCards listCards = CardsDB.GetAll( task.activity.getApplicationContext(), task.activity.orderBy );
            task.activity.ShowTable( listCards );
            task.activity.MakeDialog( task.activity.getString( R.string.delete ), task.activity.getString( R.string.cardDeleted ), DirectionType.NoChange );
         } else {
            // The known code's description and the raw code string are joined with the platform
            // line separator, so they appear on two lines.
            task.activity.MakeDialog( task.activity.getString( R.string.error ), (errorCode.getDesc() + System.getProperty( "line.separator" ) + task.activity.getString( R.string.ErrorCode ) + task.activity.myOtherCard.getErrorCode()), DirectionType.NoChange );
         }
      } else {
         task.activity.MakeDialog( task.activity.getString( R.string.error ), (task.activity.getString( R.string.UnKnownErr ) + System.getProperty( "line.separator" ) + task.activity.getString( R.string.ErrorCode ) + task.activity.myOtherCard.getErrorCode()), DirectionType.NoChange );
      }
   }

   final OtherCardsActivity$10 task;
}
