package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

/**
 * Status 01 handler. It opens DownloadNewVersion and closes this screen.
 */
class CardToShetabCardTransfer$8$5 implements Runnable {
   final CardToShetabCardTransfer$8 this$1;

   CardToShetabCardTransfer$8$5(CardToShetabCardTransfer$8 thread) {
      this.this$1 = thread;
   }

   public void run() {
      Intent intent = new Intent(this.this$1.owner, DownloadNewVersion.class);
      this.this$1.owner.startActivity(intent);
      this.this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      if(this.this$1.owner.customWaitingDialog.isShowing()) {
         this.this$1.owner.customWaitingDialog.dismiss();
      }

      // finish() runs after the new activity starts, so the back stack skips this screen.
      this.this$1.owner.finish();
      this.this$1.owner.onStop();
   }
}
