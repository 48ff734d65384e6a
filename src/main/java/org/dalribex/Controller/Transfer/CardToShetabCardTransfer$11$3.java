package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.R;

class CardToShetabCardTransfer$11$3 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$3(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        // On success, passes the static crd and the instance myCard to the confirm screen, then
        // finishes this activity.
        Intent intent = new Intent(this$1.owner, CardToShetabCardTransferConfirm.class);
        intent.putExtra("card", CardToShetabCardTransfer.crd);
        intent.putExtra("myCard", this$1.owner.myCard);
        this$1.owner.startActivity(intent);
        this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        this$1.owner.finish();
        this$1.owner.onStop();
    }
}
