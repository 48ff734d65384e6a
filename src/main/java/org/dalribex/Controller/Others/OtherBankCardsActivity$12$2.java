/*
 * Shows the current gprsTimeOut in the waiting dialog, e.g. "(5)", then lowers it to 4. Once it is
 * zero or below, nothing changes.
 */
package org.dalribex.Controller.Others;

class OtherBankCardsActivity$12$2 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$2(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    if (outer.activity.gprsTimeOut > 0)
    {
      outer.activity.customWaitingDialog.getTime().setText("(" + (outer.activity.gprsTimeOut--) + ")");
    }
  }
}
