/*
 * On a successful reply, opens CardToShetabCardTransferConfirm, passing the static crd under
 * "card" and the activity's myCard under "myCard". It uses the rtl1/rtl2 transition, then finishes
 * this activity so it is not left behind the new screen.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.R;

class CardToShetabCardTransfer$11$3 implements Runnable {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$3(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        Intent intent = new Intent(worker.owner, CardToShetabCardTransferConfirm.class);
        intent.putExtra("card", CardToShetabCardTransfer.crd);
        intent.putExtra("myCard", worker.owner.myCard);
        worker.owner.startActivity(intent);
        worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        worker.owner.finish();
        worker.owner.onStop();
    }
}
