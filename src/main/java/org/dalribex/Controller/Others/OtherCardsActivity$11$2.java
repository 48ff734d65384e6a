/*
 * Countdown tick for the web wait, which shows gprsTimeOut in the waiting dialog's time field.
 */
package org.dalribex.Controller.Others;

class OtherCardsActivity$11$2 implements Runnable {

   OtherCardsActivity$11$2( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      if( task.activity.gprsTimeOut > 0 ) {
         // The post-decrement shows the value before lowering it, so 5 displays "(5)" and leaves
         // 4. At zero or below, nothing changes.
         task.activity.customWaitingDialog.getTime().setText( "(" + task.activity.gprsTimeOut-- + ")" );
      }

   }

   final OtherCardsActivity$11 task;
}
