/*
 * Runs on the UI thread to close the waiting dialog if it is showing, then shows an error dialog
 * with the serviceStopTemporarily text, passing DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$11$11 implements Runnable {
    final OtherBankCardsActivity$11 owner;

    OtherBankCardsActivity$11$11(OtherBankCardsActivity$11 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        if(owner.activity.customWaitingDialog.isShowing()) {
            owner.activity.customWaitingDialog.dismiss();
        }

        owner.activity.MakeDialog(owner.activity.getString(R.string.error), owner.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
