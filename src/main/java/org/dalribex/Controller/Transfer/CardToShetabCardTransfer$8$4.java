package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Status 03 handler. It shows the alert and leaves the waiting dialog as it is.
 */
class CardToShetabCardTransfer$8$4 implements Runnable {
   final CardToShetabCardTransfer$8 this$1;

   CardToShetabCardTransfer$8$4(CardToShetabCardTransfer$8 thread) {
      this.this$1 = thread;
   }

   public void run() {
      this.this$1.owner.OpenAlert(Platform.SMS, this.this$1.owner.getString(R.string.gprsServiceNotAccessible));
   }
}
