/*
 * Moves the user to DownloadNewVersion with the rtl1/rtl2 transition on the UI thread, and closes
 * this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherBankCardsActivity$12$6 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$6(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    Intent toAnotherActivity = new Intent(outer.activity, DownloadNewVersion.class);
    outer.activity.startActivity(toAnotherActivity);
    outer.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

    // The waiting dialog is dismissed only when showing. Finish and a direct onStop call follow,
    // in that order.
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}
    outer.activity.finish();
    outer.activity.onStop();
  }
}
