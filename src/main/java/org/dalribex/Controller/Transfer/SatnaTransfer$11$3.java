/*
 * Runs on the UI thread when a decoded reply carries DESTINATION_BANK_TIME_OUT, handing the
 * account and the otherBankStelamErr text to OpenAlert2 on SatnaTransfer.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.R;

class SatnaTransfer$11$3 implements Runnable
{
	final SatnaTransfer$11 outer;
	final OtherAccount myOtherAccount;

	SatnaTransfer$11$3(final SatnaTransfer$11 o, final OtherAccount account)
	{
		outer = o;
		myOtherAccount = account;
	}

	@Override
	public void run()
	{
		outer.transfer.OpenAlert2(
				myOtherAccount,
				outer.transfer.getApplicationContext().getString(
						R.string.otherBankStelamErr));
	}
}
