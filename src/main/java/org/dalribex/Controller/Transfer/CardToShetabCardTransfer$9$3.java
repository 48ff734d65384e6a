package org.dalribex.Controller.Transfer;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Handler for a decoded reply whose error code is not successful. It reads the code from myCard.
 */
class CardToShetabCardTransfer$9$3 implements Runnable {
   final CardToShetabCardTransfer$9 this$1;

   CardToShetabCardTransfer$9$3(CardToShetabCardTransfer$9 thread) {
      this.this$1 = thread;
   }

   public void run() {
      if(this.this$1.activity.customWaitingDialog.isShowing()) {
         this.this$1.activity.customWaitingDialog.dismiss();
      }

      // getErrorCode may return null for a code it does not know. That case falls back to
      // UnKnownErr text.
      ErrorCode err = ErrorCode.getErrorCode(this.this$1.activity.myCard.getErrorCode().intValue());
      if(err != null) {
         // Both branches append the raw code on a new line, e.g. code 12 gives "<desc>" + line
         // separator + "<ErrorCode label>12".
         this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), err.getDesc() + System.getProperty("line.separator") + this.this$1.activity.getString(R.string.ErrorCode) + this.this$1.activity.myCard.getErrorCode(), DirectionType.NoChange);
      } else {
         this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + this.this$1.activity.getString(R.string.ErrorCode) + this.this$1.activity.myCard.getErrorCode(), DirectionType.NoChange);
      }

   }
}
