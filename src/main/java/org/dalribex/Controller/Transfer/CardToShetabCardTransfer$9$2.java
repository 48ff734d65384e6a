package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.R;

/**
 * Success handler. It opens the confirm screen with the static crd and myCard, then closes this
 * screen.
 */
class CardToShetabCardTransfer$9$2 implements Runnable {
   final CardToShetabCardTransfer$9 this$1;

   CardToShetabCardTransfer$9$2(CardToShetabCardTransfer$9 thread) {
      this.this$1 = thread;
   }

   public void run() {
      Intent intent = new Intent(this.this$1.activity, CardToShetabCardTransferConfirm.class);
      intent.putExtra("card", CardToShetabCardTransfer.crd);
      intent.putExtra("myCard", this.this$1.activity.myCard);
      this.this$1.activity.startActivity(intent);
      this.this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      // Finishing here keeps back navigation from returning to the input form.
      this.this$1.activity.finish();
      this.this$1.activity.onStop();
   }
}
