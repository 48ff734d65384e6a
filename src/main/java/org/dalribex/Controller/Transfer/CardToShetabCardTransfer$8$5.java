/*
 * Runnable posted on the UI thread for reply status "01" that opens the DownloadNewVersion screen,
 * then closes the waiting dialog and finishes the transfer activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class CardToShetabCardTransfer$8$5 implements Runnable {
   final CardToShetabCardTransfer$8 worker;

   CardToShetabCardTransfer$8$5(CardToShetabCardTransfer$8 thread) {
      this.worker = thread;
   }

   public void run() {
      Intent intent = new Intent(this.worker.owner, DownloadNewVersion.class);
      this.worker.owner.startActivity(intent);
      this.worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      // The dialog is dismissed before finish() so it is not left attached to a finishing
      // activity.
      if(this.worker.owner.customWaitingDialog.isShowing()) {
         this.worker.owner.customWaitingDialog.dismiss();
      }

      this.worker.owner.finish();
      this.worker.owner.onStop();
   }
}
