/*
 * UI-thread countdown tick that shows the remaining time and refreshes the dialog message from the
 * static smsString while smsTimeOut is above zero.
 */
package org.dalribex.Controller.Transfer;

class CardToShetabCardTransfer$9$1 implements Runnable {
   final CardToShetabCardTransfer$9 worker;

   CardToShetabCardTransfer$9$1(CardToShetabCardTransfer$9 thread) {
      this.worker = thread;
   }

   public void run() {
      if(this.worker.activity.smsTimeOut > 0) {
         // Post-decrement: at 60 the label reads "(60)" and the field becomes 59; once it reaches
         // 0 this step changes nothing.
         this.worker.activity.customWaitingDialog.getTime().setText("(" + this.worker.activity.smsTimeOut-- + ")");
         this.worker.activity.customWaitingDialog.getMessage().setText(CardToShetabCardTransfer.smsString);
      }

   }
}
