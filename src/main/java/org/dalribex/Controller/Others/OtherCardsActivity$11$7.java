/*
 * Resets the device's key setup and moves the user to key generation.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherCardsActivity$11$7 implements Runnable {

   OtherCardsActivity$11$7( OtherCardsActivity$11 a ) {
      task = a;
   }

   /**
    * Removes all stored keys, opens ChangeKey and finishes this screen.
    */
   public void run() {
      // Clearing KeyManager's file also drops the stored IMSI, so the next start finds no key and
      // opens ChangeKey again.
      KeyManager.RemoveAllKeys( task.activity.getApplicationContext() );
      Intent myIntent = new Intent( task.activity, ChangeKey.class );
      task.activity.startActivity( myIntent );
      // This must directly follow startActivity, because it sets the enter and exit animations of
      // that transition.
      task.activity.overridePendingTransition( R.anim.rtl1, R.anim.rtl2 );
      // The dialog is closed before finish() so it is not left open on the screen being finished.
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      task.activity.finish();
      task.activity.onStop();
   }

   final OtherCardsActivity$11 task;
}
