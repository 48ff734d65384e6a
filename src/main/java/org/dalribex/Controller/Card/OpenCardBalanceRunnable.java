/*
 * Posted when a "00" reply carries a card with the success code; dismisses the waiting dialog,
 * opens CardBalAct with the right-to-left animation and finishes this screen.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.R;

class OpenCardBalanceRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    OpenCardBalanceRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();

        Intent ints = new Intent(requestThread.activity, CardBalAct.class);
        ints.putExtra("card", CardAct.card);
        // The card number is set on myCard before it is attached, so CardBalAct receives the
        // number both as the "card" extra and inside "myCard".
        requestThread.activity.myCard.setCardNumber(CardAct.card);
        ints.putExtra("myCard", requestThread.activity.myCard);
        requestThread.activity.startActivity(ints);
        requestThread.activity.finish();
        requestThread.activity.onStop();
        requestThread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    }
}
