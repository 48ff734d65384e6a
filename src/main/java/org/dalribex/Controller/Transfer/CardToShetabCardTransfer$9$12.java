/*
 * UI-thread step that closes the waiting dialog if shown and raises an SMS-platform alert with the
 * smsError text.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$9$12 implements Runnable {
   final CardToShetabCardTransfer$9 worker;

   CardToShetabCardTransfer$9$12(CardToShetabCardTransfer$9 thread) {
      this.worker = thread;
   }

   public void run() {
      if(this.worker.activity.customWaitingDialog.isShowing()) {
         this.worker.activity.customWaitingDialog.dismiss();
      }

      this.worker.activity.OpenAlert(Platform.SMS, this.worker.activity.getString(R.string.smsError));
   }
}
