/*
 * Applies a confirmed delete on the UI thread: removes txtCard from local storage, dismisses the
 * waiting dialog, reloads the other-bank cards in activity.orderBy order, redraws the table and
 * shows the deleted confirmation.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$11$3 implements Runnable {
    final OtherBankCardsActivity$11 owner;

    OtherBankCardsActivity$11$3(OtherBankCardsActivity$11 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        // Removal comes before the reload so the redrawn table no longer lists txtCard.
        CardsDB.RemoveOtherCard(owner.activity.getApplicationContext(), owner.txtCard);
        owner.activity.customWaitingDialog.dismiss();
        OtherCards tmpAcc = CardsDB.GetAllOtherBanks(owner.activity.getApplicationContext(), owner.activity.orderBy);
        owner.activity.ShowTable(tmpAcc);
        owner.activity.MakeDialog(owner.activity.getString(R.string.delete), owner.activity.getString(R.string.accDeleted), DirectionType.NoChange);
    }
}
