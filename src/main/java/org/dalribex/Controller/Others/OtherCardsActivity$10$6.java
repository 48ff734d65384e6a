/*
 * Posted by the SMS thread for reply status "02". Clears every stored key through KeyManager,
 * opens ChangeKey with the slide animation and finishes this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherCardsActivity$10$6 implements Runnable {

   OtherCardsActivity$10$6( OtherCardsActivity$10 a ) {
      task = a;
   }

   public void run() {
      // The keys are cleared before ChangeKey starts, so that screen opens with no stored key.
      KeyManager.RemoveAllKeys( task.activity.getApplicationContext() );
      Intent myIntent = new Intent( task.activity, ChangeKey.class );
      task.activity.startActivity( myIntent );
      task.activity.overridePendingTransition( R.anim.rtl1, R.anim.rtl2 );
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      task.activity.finish();
      task.activity.onStop();
   }

   final OtherCardsActivity$10 task;
}
