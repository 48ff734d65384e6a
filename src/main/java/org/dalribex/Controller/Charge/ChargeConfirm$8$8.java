/*
 * Runnable that deletes every stored key through KeyManager.RemoveAllKeys and then opens the
 * ChangeKey screen with the rtl1/rtl2 slide. Afterwards it closes the waiting dialog if it is
 * showing and finishes and stops the confirmation activity.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class ChargeConfirm$8$8
  implements Runnable
{
  final ChargeConfirm$8 worker;

  ChargeConfirm$8$8(ChargeConfirm$8 worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    // The keys are removed before the ChangeKey screen is started.
    KeyManager.RemoveAllKeys(this.worker.activity.getApplicationContext());
    Intent intent = new Intent(this.worker.activity, ChangeKey.class);
    this.worker.activity.startActivity(intent);
    this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    if (this.worker.activity.customWaitingDialog.isShowing())
      this.worker.activity.customWaitingDialog.dismiss();
    this.worker.activity.finish();
    this.worker.activity.onStop();
  }
}
