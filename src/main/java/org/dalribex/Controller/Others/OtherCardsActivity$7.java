/*
 * Click handler that flips the sort order, reloads all cards from the local CardsDB in that order
 * and redraws the table.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.OrderType;

    class OtherCardsActivity$7 implements View.OnClickListener {
        final OtherCardsActivity activity;

        OtherCardsActivity$7(OtherCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // ASC becomes DESC and anything else becomes ASC; for example, two taps starting from
            // ASC give DESC and then ASC again.
            if (activity.orderBy.equals(OrderType.ASC)){
                activity.orderBy = OrderType.DESC;
            } else {
                activity.orderBy = OrderType.ASC;
            }

            OtherCards myOtherCards = CardsDB.GetAll(activity.getApplicationContext(), activity.orderBy);
            activity.ShowTable(myOtherCards);
        }
    }
