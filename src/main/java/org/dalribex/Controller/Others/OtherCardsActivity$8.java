/*
 * Click handler for one table row that opens the delete prompt for its card.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Entity.OtherCard;

    class OtherCardsActivity$8 implements View.OnClickListener {
        final OtherCardsActivity activity;
        final OtherCard myOtherCard;

        OtherCardsActivity$8(OtherCardsActivity activity, OtherCard myOtherCard) {
            this.activity = activity;
            this.myOtherCard = myOtherCard;
        }

        @Override
        public void onClick(View v) {
            // Rows whose card has isOther false ignore the click; only the card number is passed
            // on.
            if (myOtherCard.isOther()) {
                activity.DeleteAlert(myOtherCard.getCardNumber());
            }
        }
    }
