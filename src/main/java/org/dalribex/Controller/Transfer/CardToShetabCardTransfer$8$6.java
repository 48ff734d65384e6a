package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

/**
 * Status 02 handler. It opens ChangeKey after wiping the stored keys.
 */
class CardToShetabCardTransfer$8$6 implements Runnable {
   final CardToShetabCardTransfer$8 this$1;

   CardToShetabCardTransfer$8$6(CardToShetabCardTransfer$8 thread) {
      this.this$1 = thread;
   }

   public void run() {
      // Keys are removed before ChangeKey starts, so no stored key remains when this screen
      // closes.
      KeyManager.RemoveAllKeys(this.this$1.owner.getApplicationContext());
      Intent intent = new Intent(this.this$1.owner, ChangeKey.class);
      this.this$1.owner.startActivity(intent);
      this.this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      if(this.this$1.owner.customWaitingDialog.isShowing()) {
         this.this$1.owner.customWaitingDialog.dismiss();
      }

      this.this$1.owner.finish();
      this.this$1.owner.onStop();
   }
}
