/*
 * UI-thread step that opens the CardToShetabCardTransferConfirm screen, passing the static crd and
 * the activity's myCard as extras, then finishes the transfer activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.R;

class CardToShetabCardTransfer$9$2 implements Runnable {
   final CardToShetabCardTransfer$9 worker;

   CardToShetabCardTransfer$9$2(CardToShetabCardTransfer$9 thread) {
      this.worker = thread;
   }

   public void run() {
      Intent intent = new Intent(this.worker.activity, CardToShetabCardTransferConfirm.class);
      // The extras are stored under the keys "card" and "myCard", and the confirm screen must read
      // them back under exactly these names.
      intent.putExtra("card", CardToShetabCardTransfer.crd);
      intent.putExtra("myCard", this.worker.activity.myCard);
      this.worker.activity.startActivity(intent);
      this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
      this.worker.activity.finish();
      this.worker.activity.onStop();
   }
}
