package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Shows the smsError alert for the SMS platform once the waiting dialog is gone.
 */
class CardToShetabCardTransfer$9$12 implements Runnable {
   final CardToShetabCardTransfer$9 this$1;

   CardToShetabCardTransfer$9$12(CardToShetabCardTransfer$9 thread) {
      this.this$1 = thread;
   }

   public void run() {
      if(this.this$1.activity.customWaitingDialog.isShowing()) {
         this.this$1.activity.customWaitingDialog.dismiss();
      }

      this.this$1.activity.OpenAlert(Platform.SMS, this.this$1.activity.getString(R.string.smsError));
   }
}
