/*
 * Delete outcome of the SMS worker: closes the waiting dialog, removes the card from the local
 * CardsDB, reloads all cards in the activity's orderBy order, redraws the table and confirms with
 * a dialog.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$10$2 implements Runnable {
    private final OtherCardsActivity$10 owner;

    OtherCardsActivity$10$2(OtherCardsActivity$10 owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.activity.customWaitingDialog.isShowing()) {
            this.owner.activity.customWaitingDialog.dismiss();
        }
        // The local row is removed before reloading so the redrawn table no longer lists this
        // card.
        CardsDB.RemoveOtherCard(this.owner.activity.getApplicationContext(), this.owner.txtCard);
        this.owner.activity.customWaitingDialog.dismiss();
        OtherCards cards = CardsDB.GetAll(this.owner.activity.getApplicationContext(), this.owner.activity.orderBy);
        this.owner.activity.ShowTable(cards);
        // Appears only if customDialog is null, as MakeDialog requires.
        this.owner.activity.MakeDialog(this.owner.activity.getString(R.string.delete), this.owner.activity.getString(R.string.cardDeleted), DirectionType.NoChange);
    }
}
