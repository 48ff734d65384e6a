package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Status 07 handler. It shows the smsApplicationError dialog and keeps the current screen
 * (NoChange).
 */
class CardToShetabCardTransfer$8$9 implements Runnable {
   final CardToShetabCardTransfer$8 this$1;

   CardToShetabCardTransfer$8$9(CardToShetabCardTransfer$8 thread) {
      this.this$1 = thread;
   }

   public void run() {
      if(this.this$1.owner.customWaitingDialog.isShowing()) {
         this.this$1.owner.customWaitingDialog.dismiss();
      }

      this.this$1.owner.MakeDialog(this.this$1.owner.getString(R.string.error), this.this$1.owner.getString(R.string.smsApplicationError), DirectionType.NoChange);
   }
}
