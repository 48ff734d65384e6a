/*
 * Runnable posted on the UI thread for reply status "02" that deletes every stored key, opens the
 * ChangeKey screen, closes the waiting dialog and finishes the transfer activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardToShetabCardTransfer$8$6 implements Runnable {
   final CardToShetabCardTransfer$8 worker;

   CardToShetabCardTransfer$8$6(CardToShetabCardTransfer$8 thread) {
      this.worker = thread;
   }

   public void run() {
      // Keys are removed before the new screen is started, so the removal is already done when
      // ChangeKey opens.
      KeyManager.RemoveAllKeys(this.worker.owner.getApplicationContext());
      Intent intent = new Intent(this.worker.owner, ChangeKey.class);
      this.worker.owner.startActivity(intent);
      this.worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      if(this.worker.owner.customWaitingDialog.isShowing()) {
         this.worker.owner.customWaitingDialog.dismiss();
      }

      this.worker.owner.finish();
      this.worker.owner.onStop();
   }
}
