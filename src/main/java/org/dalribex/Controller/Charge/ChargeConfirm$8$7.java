/*
 * Runnable that moves from the charge confirmation screen to DownloadNewVersion with the rtl1/rtl2
 * slide. The new screen is started first; then the waiting dialog is closed if showing, and the
 * confirmation activity is finished and stopped.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class ChargeConfirm$8$7
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$7(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    Intent intent = new Intent(this.worker.activity, DownloadNewVersion.class);
    this.worker.activity.startActivity(intent);
    this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    if (this.worker.activity.customWaitingDialog.isShowing())
      this.worker.activity.customWaitingDialog.dismiss();
    this.worker.activity.finish();
    this.worker.activity.onStop();
  }
}
