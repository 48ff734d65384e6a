/*
 * Runnable posted on the UI thread for reply statuses "04" and "06" that closes the waiting dialog
 * if shown and shows the InvalidParameter error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$8$8 implements Runnable {
   final CardToShetabCardTransfer$8 worker;

   CardToShetabCardTransfer$8$8(CardToShetabCardTransfer$8 thread) {
      this.worker = thread;
   }

   public void run() {
      if(this.worker.owner.customWaitingDialog.isShowing()) {
         this.worker.owner.customWaitingDialog.dismiss();
      }

      this.worker.owner.MakeDialog(this.worker.owner.getString(R.string.error), this.worker.owner.getString(R.string.InvalidParameter), DirectionType.NoChange);
   }
}
