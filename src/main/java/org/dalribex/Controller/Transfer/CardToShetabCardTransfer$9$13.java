package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Dismisses the waiting dialog, then shows the SMSErrorLoadingWait alert for the SMS platform.
 */
class CardToShetabCardTransfer$9$13 implements Runnable {
   final CardToShetabCardTransfer$9 this$1;

   CardToShetabCardTransfer$9$13(CardToShetabCardTransfer$9 thread) {
      this.this$1 = thread;
   }

   public void run() {
      if(this.this$1.activity.customWaitingDialog.isShowing()) {
         this.this$1.activity.customWaitingDialog.dismiss();
      }

      this.this$1.activity.OpenAlert(Platform.SMS, this.this$1.activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
   }
}
