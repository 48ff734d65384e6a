/*
 * Opens the get-all alert on the UI thread with the gprsServiceNotAccessible string, fetched
 * through the activity itself.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherBankCardsActivity$12$5 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$5(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    outer.activity.OpenAlertGetAll(outer.activity.getString(R.string.gprsServiceNotAccessible));
  }
}
