/*
 * Sort click handler that flips the activity's card order and redraws the table from the cards
 * read again from CardsDB.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.OrderType;

class OtherBankCardsActivity$7 implements View.OnClickListener {
    OtherBankCardsActivity$7(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        // Any value other than ASC, DESC included, becomes ASC. The new order is kept on the
        // activity, so the next click flips it back.
        if (activity.orderBy.equals(OrderType.ASC))
            activity.orderBy = OrderType.DESC;
        else
            activity.orderBy = OrderType.ASC;
        OtherCards otherCards = CardsDB.GetAllOtherBanks(activity.getApplicationContext(), activity.orderBy);
        activity.ShowTable(otherCards);
    }

    private final OtherBankCardsActivity activity;
}
