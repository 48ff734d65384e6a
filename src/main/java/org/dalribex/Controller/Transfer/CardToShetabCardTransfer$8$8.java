package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Handler shared by statuses 06 and 04. It shows the InvalidParameter dialog without navigation
 * (NoChange).
 */
class CardToShetabCardTransfer$8$8 implements Runnable {
   final CardToShetabCardTransfer$8 this$1;

   CardToShetabCardTransfer$8$8(CardToShetabCardTransfer$8 thread) {
      this.this$1 = thread;
   }

   public void run() {
      if(this.this$1.owner.customWaitingDialog.isShowing()) {
         this.this$1.owner.customWaitingDialog.dismiss();
      }

      this.this$1.owner.MakeDialog(this.this$1.owner.getString(R.string.error), this.this$1.owner.getString(R.string.InvalidParameter), DirectionType.NoChange);
   }
}
