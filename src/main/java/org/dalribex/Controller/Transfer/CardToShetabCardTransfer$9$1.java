package org.dalribex.Controller.Transfer;

/**
 * Countdown tick on the UI thread that also refreshes the message text.
 */
class CardToShetabCardTransfer$9$1 implements Runnable {
   final CardToShetabCardTransfer$9 this$1;

   CardToShetabCardTransfer$9$1(CardToShetabCardTransfer$9 thread) {
      this.this$1 = thread;
   }

   public void run() {
      if(this.this$1.activity.smsTimeOut > 0) {
         // Post-decrement shows the current value first: smsTimeOut 30 displays "(30)" and leaves
         // 29.
         this.this$1.activity.customWaitingDialog.getTime().setText("(" + this.this$1.activity.smsTimeOut-- + ")");
         this.this$1.activity.customWaitingDialog.getMessage().setText(CardToShetabCardTransfer.smsString);
      }

   }
}
