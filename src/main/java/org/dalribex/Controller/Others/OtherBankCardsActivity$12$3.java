/*
 * Stores the cards returned by a get-all request and redraws the list on the UI thread. Both
 * branches write myOtherCards through CardsDB, reload the table in the current orderBy and end
 * with an info dialog. They differ only in stamping customer ids and in the message shown.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$12$3 implements Runnable
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$3(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}
    if (outer.activity.myOtherCards.getOtherCardList().size() > 0)
    {
      // Each returned card is given the logged-in customer's cid, converted to Long, before the
      // list is written to the store.
      for (OtherCard oc : outer.activity.myOtherCards.getOtherCardList())
      {
        oc.setCid(Long.valueOf(Login.getCustomer().getCid()));
      }
      CardsDB.UpdateOtherBankCards(outer.activity.getApplicationContext(), outer.activity.myOtherCards);
      OtherCards myOtherCards = CardsDB.GetAllOtherBanks(outer.activity.getApplicationContext(), outer.activity.orderBy);
      outer.activity.ShowTable(myOtherCards);
      outer.activity.customWaitingDialog.dismiss();
      outer.activity.MakeDialog(outer.activity.getString(R.string.gettingInfo), outer.activity.getString(R.string.getAllotherCard), DirectionType.NoChange);
    }
    else
    {
      // An empty list is still passed to UpdateOtherBankCards, and the table is reloaded from the
      // store rather than taken from the reply.
      CardsDB.UpdateOtherBankCards(outer.activity.getApplicationContext(), outer.activity.myOtherCards);
      OtherCards myOtherCards = CardsDB.GetAllOtherBanks(outer.activity.getApplicationContext(), outer.activity.orderBy);
      outer.activity.ShowTable(myOtherCards);
      outer.activity.customWaitingDialog.dismiss();
      outer.activity.MakeDialog(outer.activity.getString(R.string.gettingInfo), outer.activity.getString(R.string.NoRecordsFound), DirectionType.NoChange);
    }
  }
}
