/*
 * Sends the user to DownloadNewVersion with the rtl1/rtl2 transition on the UI thread, then closes
 * this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherBankCardsActivity$11$6 implements Runnable
{
  final OtherBankCardsActivity$11 outer;

  OtherBankCardsActivity$11$6(OtherBankCardsActivity$11 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    Intent toAnotherActivity = new Intent(outer.activity, DownloadNewVersion.class);
    outer.activity.startActivity(toAnotherActivity);
    outer.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

    // Dismiss is skipped when the dialog is already closed; the activity then finishes and onStop
    // is called directly.
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}
    outer.activity.finish();
    outer.activity.onStop();
  }
}
