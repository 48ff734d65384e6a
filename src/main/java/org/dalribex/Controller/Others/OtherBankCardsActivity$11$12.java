/*
 * Closes the waiting dialog if showing and shows the timeOutDesc error; unlike its sibling error
 * runnables it passes DirectionType.LogOut rather than NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$11$12 implements Runnable {
    final OtherBankCardsActivity$11 owner;

    OtherBankCardsActivity$11$12(OtherBankCardsActivity$11 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        if(owner.activity.customWaitingDialog.isShowing()) {
            owner.activity.customWaitingDialog.dismiss();
        }

        owner.activity.MakeDialog(owner.activity.getString(R.string.error), owner.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
