/*
 * Opens the activity's delete alert for the checked card on the UI thread, with Platform.GPRS and
 * the gprsServiceNotAccessible string.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherBankCardsActivity$11$5 implements Runnable
{
	final OtherBankCardsActivity$11 outer;

	OtherBankCardsActivity$11$5(OtherBankCardsActivity$11 parent)
	{
		super();
		outer = parent;
	}

	public void run()
	{
		outer.activity.OpenAlertDel(outer.txtCard, Platform.GPRS,
				outer.activity.getString(R.string.gprsServiceNotAccessible));
	}
}
