/*
 * Error outcome of the SMS delete worker: closes the waiting dialog if it is showing, then shows
 * the unKnownError message in a dialog whose done button receives DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$10$12 implements Runnable {
    private final OtherCardsActivity$10 owner;

    OtherCardsActivity$10$12(OtherCardsActivity$10 owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.activity.customWaitingDialog.isShowing()) {
            this.owner.activity.customWaitingDialog.dismiss();
        }
        this.owner.activity.MakeDialog(this.owner.activity.getString(R.string.error), this.owner.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
