/*
 * UI-thread step that closes the waiting dialog and shows the transfer error for myCard's error
 * code, with a description when ErrorCode knows that code.
 */
package org.dalribex.Controller.Transfer;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$9$3 implements Runnable {
   final CardToShetabCardTransfer$9 worker;

   CardToShetabCardTransfer$9$3(CardToShetabCardTransfer$9 thread) {
      this.worker = thread;
   }

   public void run() {
      if(this.worker.activity.customWaitingDialog.isShowing()) {
         this.worker.activity.customWaitingDialog.dismiss();
      }

      // The code is unboxed with intValue() before lookup; getErrorCode returning null selects the
      // else branch below.
      ErrorCode err = ErrorCode.getErrorCode(this.worker.activity.myCard.getErrorCode().intValue());
      if(err != null) {
         // A known code yields its description, a line separator, the ErrorCode label and the
         // number, for example a description line followed by the label and 12.
         this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), err.getDesc() + System.getProperty("line.separator") + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myCard.getErrorCode(), DirectionType.NoChange);
      } else {
         // An unknown code shows the UnKnownErr text in place of a description, followed by the
         // same label and number.
         this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myCard.getErrorCode(), DirectionType.NoChange);
      }

   }
}
