/*
 * Opens the activity's get-all alert on the UI thread with the gprsTimeOut string, read from the
 * application context.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherBankCardsActivity$12$14 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$14(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    outer.activity.OpenAlertGetAll(outer.activity.getApplicationContext().getString(R.string.gprsTimeOut));
  }
}
