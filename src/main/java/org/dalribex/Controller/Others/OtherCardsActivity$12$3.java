package org.dalribex.Controller.Others;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$12$3 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$3(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    /**
     * Success path for get-all. It saves the returned list and redraws the table from the
     * database, not from the reply.
     */
    public void run() {
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        // Each card is stamped with the logged-in customer's id before saving. Both branches save
        // and redraw, and they differ only in the closing message.
        if (this$1.activity.myOtherCards.getOtherCardList().size() > 0) {
            for (OtherCard oc : this$1.activity.myOtherCards.getOtherCardList()) {
                oc.setCid(Long.valueOf(Login.getCustomer().getCid()));
            }
            CardsDB.UpdateOtherCards(this$1.activity.getApplicationContext(), this$1.activity.myOtherCards);
            OtherCards otherCards = CardsDB.GetAll(this$1.activity.getApplicationContext(), this$1.activity.orderBy);
            this$1.activity.ShowTable(otherCards);
            this$1.activity.customWaitingDialog.dismiss();
            this$1.activity.MakeDialog(this$1.activity.getString(R.string.gettingInfo), this$1.activity.getString(R.string.getAllotherCard), DirectionType.NoChange);
            return;
        }
        CardsDB.UpdateOtherCards(this$1.activity.getApplicationContext(), this$1.activity.myOtherCards);
        OtherCards otherCards = CardsDB.GetAll(this$1.activity.getApplicationContext(), this$1.activity.orderBy);
        this$1.activity.ShowTable(otherCards);
        this$1.activity.customWaitingDialog.dismiss();
        this$1.activity.MakeDialog(this$1.activity.getString(R.string.gettingInfo), this$1.activity.getString(R.string.NoRecordsFound), DirectionType.NoChange);
    }
}
