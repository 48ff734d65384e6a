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
      KeyManager.RemoveAllKeys(this.this$1.this$0.getApplicationContext());
      Intent intent = new Intent(this.this$1.this$0, ChangeKey.class);
      this.this$1.this$0.startActivity(intent);
      this.this$1.this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      if(this.this$1.this$0.customWaitingDialog.isShowing()) {
         this.this$1.this$0.customWaitingDialog.dismiss();
      }

      this.this$1.this$0.finish();
      this.this$1.this$0.onStop();
   }
}
