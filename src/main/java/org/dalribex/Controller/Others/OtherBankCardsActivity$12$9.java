/*
 * Posted to the UI thread by the card fetch when the reply status is "06" or "04": closes the
 * waiting dialog if it is showing, then shows the InvalidParameter error dialog and stays on this
 * screen.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$12$9 implements Runnable {
    OtherBankCardsActivity$12$9(final OtherBankCardsActivity$12 thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.MakeDialog(thread.activity.getString(R.string.error), thread.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }

    private final OtherBankCardsActivity$12 thread;
}
