/*
 * Opens DownloadNewVersion with the rtl slide animation, dismisses the waiting dialog if it is
 * showing and finishes this activity. Its owner is the web-service delete task.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherCardsActivity$11$6 implements Runnable {

   OtherCardsActivity$11$6( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      Intent myIntent = new Intent( task.activity, DownloadNewVersion.class );
      task.activity.startActivity( myIntent );
      task.activity.overridePendingTransition( R.anim.rtl1, R.anim.rtl2 );
      if( task.activity.customWaitingDialog.isShowing() ) {
         task.activity.customWaitingDialog.dismiss();
      }

      // finish removes this activity from the back stack, so going back from the download screen
      // does not return here.
      task.activity.finish();
      task.activity.onStop();
   }

   final OtherCardsActivity$11 task;
}
