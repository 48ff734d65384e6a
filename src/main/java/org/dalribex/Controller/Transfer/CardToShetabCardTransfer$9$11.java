package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Shows the smsTimeOut alert for the SMS platform after dismissing the waiting dialog.
 */
class CardToShetabCardTransfer$9$11 implements Runnable {
   final CardToShetabCardTransfer$9 this$1;

   CardToShetabCardTransfer$9$11(CardToShetabCardTransfer$9 thread) {
      this.this$1 = thread;
   }

   public void run() {
      if(this.this$1.activity.customWaitingDialog.isShowing()) {
         this.this$1.activity.customWaitingDialog.dismiss();
      }

      this.this$1.activity.OpenAlert(Platform.SMS, this.this$1.activity.getApplicationContext().getString(R.string.smsTimeOut));
   }
}
