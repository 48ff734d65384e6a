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
    // Opens DownloadNewVersion first, then closes the waiting dialog if it is open and finishes
    // this screen.
    Intent intent = new Intent(this.worker.confirm, DownloadNewVersion.class);
    this.worker.confirm.startActivity(intent);
    this.worker.confirm.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    if (this.worker.confirm.customWaitingDialog.isShowing())
      this.worker.confirm.customWaitingDialog.dismiss();
    this.worker.confirm.finish();
    this.worker.confirm.onStop();
  }
}
