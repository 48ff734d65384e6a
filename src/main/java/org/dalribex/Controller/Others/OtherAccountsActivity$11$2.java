/*
 * Shows gprsTimeOut in the waiting dialog's timer and then lowers it, e.g. 30 displays "(30)" and
 * leaves 29, while 0 or below changes nothing.
 */
package org.dalribex.Controller.Others;

class OtherAccountsActivity$11$2 implements Runnable
{
  final OtherAccountsActivity$11 parent;
  
  OtherAccountsActivity$11$2(OtherAccountsActivity$11 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    if (parent.activity.gprsTimeOut > 0) {
      parent.activity.customWaitingDialog.getTime()
        .setText("(" + parent.activity.gprsTimeOut-- + ")");
    }
  }
}
