/*
 * One tick of the SMS wait display. When smsTimeOut is positive, it writes the value in
 * parentheses and refreshes the message from smsString. At 3 it shows "(3)" and leaves 2; at 0
 * nothing changes.
 */
package org.dalribex.Controller.Charge;

class ChargeConfirm$8$1
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$1(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    if (this.worker.activity.smsTimeOut > 0)
    {
      // shows the remaining seconds, then counts down
      this.worker.activity.customWaitingDialog.getTime().setText("(" + this.worker.activity.smsTimeOut-- + ")");
      this.worker.activity.customWaitingDialog.getMessage().setText(ChargeConfirm.smsString);
    }
  }
}
