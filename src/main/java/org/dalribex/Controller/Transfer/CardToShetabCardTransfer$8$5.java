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
      Intent intent = new Intent(this.this$1.this$0, DownloadNewVersion.class);
      this.this$1.this$0.startActivity(intent);
      this.this$1.this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      if(this.this$1.this$0.customWaitingDialog.isShowing()) {
         this.this$1.this$0.customWaitingDialog.dismiss();
      }

      // finish() runs after the new activity starts, so the back stack skips this screen.
      this.this$1.this$0.finish();
      this.this$1.this$0.onStop();
   }
}
