/*
 * Per-second UI tick for the SMS wait. While smsTimeOut is above zero it shows the count and
 * refreshes the message from the static smsString; at zero it changes nothing.
 */
package org.dalribex.Controller.Transfer;

class CardToShetabCardTransfer$8$1
  implements Runnable
{
  final CardToShetabCardTransfer$8 task;
  
  CardToShetabCardTransfer$8$1(CardToShetabCardTransfer$8 param8)
  {
    task = param8;
  }
  
  public void run()
  {
    if (task.owner.smsTimeOut > 0)
    {
      // Post-decrement: a value of 5 displays "(5)" and leaves 4 for the next tick.
      task.owner.customWaitingDialog.getTime().setText("(" + task.owner.smsTimeOut-- + ")");
      task.owner.customWaitingDialog.getMessage().setText(CardToShetabCardTransfer.smsString);
    }
  }
}
