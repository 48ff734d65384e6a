/*
 * Posted to the UI thread by the card fetch when the reply status is "05": closes the waiting
 * dialog if it is showing, then shows the dbErr error dialog without leaving the screen.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$12$8 implements Runnable {
    OtherBankCardsActivity$12$8(final OtherBankCardsActivity$12 thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.MakeDialog(thread.activity.getString(R.string.error), thread.activity.getString(R.string.dbErr), DirectionType.NoChange);
    }

    private final OtherBankCardsActivity$12 thread;
}
