/*
 * Reports, on the UI thread, a reply that parsed but carried a non-success error code in
 * myOtherCard. A missing destination account removes the card from the local store and redraws the
 * list. Any other known code shows its description, and an unknown one shows a generic message,
 * both with the raw code appended.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$11$4 implements Runnable
{
	final OtherBankCardsActivity$11 outer;

	OtherBankCardsActivity$11$4(OtherBankCardsActivity$11 parent)
	{
		super();
		outer = parent;
	}

	public void run()
	{
		if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}

		// A null result selects the generic-message branch, which still appends the raw code from
		// myOtherCard.
		ErrorCode errCode = ErrorCode.getErrorCode(outer.activity.myOtherCard.getErrorCode());
		if (errCode != null)
		{
			if (errCode.equals(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER))
			{
				// ===== Delete mth Card From DB ========
				CardsDB.RemoveOtherCard(outer.activity.getApplicationContext(), outer.txtCard);
				outer.activity.customWaitingDialog.dismiss();
				// The table is reloaded from the store after the removal, in the activity's
				// current orderBy, so the removed card no longer appears in the list.
				OtherCards myOtherCards = CardsDB.GetAllOtherBanks(outer.activity.getApplicationContext(), outer.activity.orderBy);
				outer.activity.ShowTable(myOtherCards);
				outer.activity.MakeDialog(outer.activity.getString(R.string.delete), outer.activity.getString(R.string.accDeleted), DirectionType.NoChange);
			}
			else
			{
				outer.activity.MakeDialog(outer.activity.getString(R.string.error), errCode.getDesc() + System.getProperty("line.separator") 
						+ outer.activity.getString(R.string.ErrorCode) + outer.activity.myOtherCard.getErrorCode(), DirectionType.NoChange);
			}
		}
		else
		{
			outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.UnKnownErr) +
					System.getProperty("line.separator") + outer.activity.getString(R.string.ErrorCode) + outer.activity.myOtherCard.getErrorCode(), DirectionType.NoChange);
		}
	}
}
