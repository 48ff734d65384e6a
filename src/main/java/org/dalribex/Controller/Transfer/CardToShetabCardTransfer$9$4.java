package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Shows the gprsServiceNotAccessible alert. The waiting dialog is left as it is.
 */
class CardToShetabCardTransfer$9$4 implements Runnable {
   final CardToShetabCardTransfer$9 this$1;

   CardToShetabCardTransfer$9$4(CardToShetabCardTransfer$9 thread) {
      this.this$1 = thread;
   }

   public void run() {
      this.this$1.activity.OpenAlert(Platform.SMS, this.this$1.activity.getString(R.string.gprsServiceNotAccessible));
   }
}
