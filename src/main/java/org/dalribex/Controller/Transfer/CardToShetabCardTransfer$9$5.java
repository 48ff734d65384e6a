package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

/**
 * Wipes the stored keys, then opens ChangeKey and closes this screen.
 */
class CardToShetabCardTransfer$9$5 implements Runnable {
   final CardToShetabCardTransfer$9 this$1;

   CardToShetabCardTransfer$9$5(CardToShetabCardTransfer$9 thread) {
      this.this$1 = thread;
   }

   public void run() {
      // Removal happens before ChangeKey starts, so no stored key remains when this screen
      // finishes.
      KeyManager.RemoveAllKeys(this.this$1.activity.getApplicationContext());
      Intent intent = new Intent(this.this$1.activity, ChangeKey.class);
      this.this$1.activity.startActivity(intent);
      this.this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      if(this.this$1.activity.customWaitingDialog.isShowing()) {
         this.this$1.activity.customWaitingDialog.dismiss();
      }

      this.this$1.activity.finish();
      this.this$1.activity.onStop();
   }
}
