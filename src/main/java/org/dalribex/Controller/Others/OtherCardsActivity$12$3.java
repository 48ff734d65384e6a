/*
 * Success handler on the UI thread. It saves the server's card list with CardsDB.UpdateOtherCards,
 * reads it back with GetAll in the activity's orderBy order, redraws the table and reports the
 * outcome. A non-empty list first has each card stamped with the logged-in customer's cid and ends
 * with the getAllotherCard message. An empty list is still saved and redrawn, then ends with
 * NoRecordsFound.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$12$3 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$3(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        if (worker.activity.myOtherCards.getOtherCardList().size() > 0) {
            for (OtherCard oc : worker.activity.myOtherCards.getOtherCardList()) {
                oc.setCid(Long.valueOf(Login.getCustomer().getCid()));
            }
            // Saving before calling GetAll means the table shows the stored, ordered rows rather
            // than the raw reply.
            CardsDB.UpdateOtherCards(worker.activity.getApplicationContext(), worker.activity.myOtherCards);
            OtherCards otherCards = CardsDB.GetAll(worker.activity.getApplicationContext(), worker.activity.orderBy);
            worker.activity.ShowTable(otherCards);
            worker.activity.customWaitingDialog.dismiss();
            worker.activity.MakeDialog(worker.activity.getString(R.string.gettingInfo), worker.activity.getString(R.string.getAllotherCard), DirectionType.NoChange);
            return;
        }
        CardsDB.UpdateOtherCards(worker.activity.getApplicationContext(), worker.activity.myOtherCards);
        OtherCards otherCards = CardsDB.GetAll(worker.activity.getApplicationContext(), worker.activity.orderBy);
        worker.activity.ShowTable(otherCards);
        worker.activity.customWaitingDialog.dismiss();
        worker.activity.MakeDialog(worker.activity.getString(R.string.gettingInfo), worker.activity.getString(R.string.NoRecordsFound), DirectionType.NoChange);
    }
}
