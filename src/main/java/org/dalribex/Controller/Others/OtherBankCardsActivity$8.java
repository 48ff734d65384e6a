/*
 * Per-row click handler that keeps the card it was built for. It asks the activity to confirm
 * deleting that card by passing the card's number to DeleteAlert.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Entity.OtherCard;

class OtherBankCardsActivity$8 implements View.OnClickListener {
    OtherBankCardsActivity$8(final OtherBankCardsActivity other, final OtherCard otherCard) {
        this.activity = other;
        this.otherCard = otherCard;
    }

    @Override
    public void onClick(View v) {
        activity.DeleteAlert(otherCard.getCardNumber());
    }

    private final OtherBankCardsActivity activity;
    private final OtherCard otherCard;
}
