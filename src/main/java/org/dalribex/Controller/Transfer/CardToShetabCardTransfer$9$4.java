/*
 * UI-thread step that raises an SMS-platform alert with the gprsServiceNotAccessible text and
 * leaves the waiting dialog as it is.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$9$4 implements Runnable {
   final CardToShetabCardTransfer$9 worker;

   CardToShetabCardTransfer$9$4(CardToShetabCardTransfer$9 thread) {
      this.worker = thread;
   }

   public void run() {
      this.worker.activity.OpenAlert(Platform.SMS, this.worker.activity.getString(R.string.gprsServiceNotAccessible));
   }
}
