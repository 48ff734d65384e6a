/*
 * Runs on the UI thread for SMS reply status "01": it opens DownloadNewVersion with the rtl1/rtl2
 * transition, closes the waiting dialog if shown and finishes this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherAccountsActivity$10$5 implements Runnable
{
  final OtherAccountsActivity$10 parent;
  
  OtherAccountsActivity$10$5(OtherAccountsActivity$10 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    Intent mIntent = new Intent(parent.activity, DownloadNewVersion.class);
    parent.activity.startActivity(mIntent);
    parent.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    if (parent.activity.customWaitingDialog.isShowing()) {
      parent.activity.customWaitingDialog.dismiss();
    }
    // Finishing after startActivity removes this screen from the back stack, so Back does not
    // return to it.
    parent.activity.finish();
    parent.activity.onStop();
  }
}
