/*
 * Shows an error dialog on the UI thread, built from the error code held in myOtherCards.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$12$4 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$4(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}

    // A mapped code shows its description, and an unmapped one (null) shows the UnKnownErr string.
    // Both then append a line separator, the ErrorCode label and the raw code, e.g. description,
    // newline, label followed by the code.
    ErrorCode errCode = ErrorCode.getErrorCode(outer.activity.myOtherCards.getErrorCode());
    if (errCode != null)
    {
      outer.activity.MakeDialog(outer.activity.getString(R.string.error), errCode.getDesc() + System.getProperty("line.separator") + outer.activity.getString(R.string.ErrorCode) + outer.activity.myOtherCards.getErrorCode(), DirectionType.NoChange);
    }
    else
    {
      outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + outer.activity.getString(R.string.ErrorCode) + outer.activity.myOtherCards.getErrorCode(), DirectionType.NoChange);
    }
  }
}
