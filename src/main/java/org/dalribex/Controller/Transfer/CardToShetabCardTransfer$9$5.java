/*
 * UI-thread step that deletes every stored key, opens the ChangeKey screen, closes the waiting
 * dialog if shown and finishes the transfer activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardToShetabCardTransfer$9$5 implements Runnable {
   final CardToShetabCardTransfer$9 worker;

   CardToShetabCardTransfer$9$5(CardToShetabCardTransfer$9 thread) {
      this.worker = thread;
   }

   public void run() {
      // The keys are removed before the new screen is started, so the removal is complete when
      // ChangeKey opens.
      KeyManager.RemoveAllKeys(this.worker.activity.getApplicationContext());
      Intent intent = new Intent(this.worker.activity, ChangeKey.class);
      this.worker.activity.startActivity(intent);
      this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      if(this.worker.activity.customWaitingDialog.isShowing()) {
         this.worker.activity.customWaitingDialog.dismiss();
      }

      this.worker.activity.finish();
      this.worker.activity.onStop();
   }
}
