/*
 * Runnable posted to the UI thread for reply status "03" that shows an SMS-platform alert with the
 * gprsServiceNotAccessible text, leaving the waiting dialog for the worker's finally block to
 * close.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$8$4 implements Runnable {
   final CardToShetabCardTransfer$8 worker;

   CardToShetabCardTransfer$8$4(CardToShetabCardTransfer$8 thread) {
      this.worker = thread;
   }

   public void run() {
      this.worker.owner.OpenAlert(Platform.SMS, this.worker.owner.getString(R.string.gprsServiceNotAccessible));
   }
}
