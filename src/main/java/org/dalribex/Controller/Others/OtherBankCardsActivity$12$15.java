/*
 * Opens the get-all alert on the UI thread with the netWorkNotActivated string, read through the
 * application context.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherBankCardsActivity$12$15 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$15(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    outer.activity.OpenAlertGetAll(outer.activity.getApplicationContext().getString(R.string.netWorkNotActivated));
  }
}
