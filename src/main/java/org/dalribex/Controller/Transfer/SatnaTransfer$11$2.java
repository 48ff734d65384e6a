/*
 * Runs on the UI thread after SatnaTransfer$11 has decoded a reply whose error code is SUCCESSFUL,
 * and decides from the returned OtherAccount whether the transfer may go on. A status code of 4 or
 * 5 shows an error dialog with DirectionType.NoChange. Otherwise the payment-code pair is checked.
 * An account that passes is packed into an Intent for AccSatnaTransferConfirm, which replaces the
 * current activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import general.enums.ConfirmType;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$11$2 implements Runnable
{
	final SatnaTransfer$11 outer;
	final OtherAccount myOtherAccount;

	SatnaTransfer$11$2(final SatnaTransfer$11 o, final OtherAccount account)
	{
		outer = o;
		myOtherAccount = account;
	}

	@Override
	public void run()
	{
		if (myOtherAccount.getOtherBankAccountStatusCode().equals(4))
		{
			outer.transfer.MakeDialog(outer.transfer.getString(R.string.error),
					outer.transfer.getString(R.string.otherBankAccBlockedErr),
					DirectionType.NoChange);
		}
		else if (myOtherAccount.getOtherBankAccountStatusCode().equals(5))
		{
			outer.transfer.MakeDialog(outer.transfer.getString(R.string.error),
					outer.transfer.getString(R.string.otherBankAccFrozenErr),
					DirectionType.NoChange);
		}
		else if ((myOtherAccount.getPaymentCode().intValue() == 0)
				|| ((myOtherAccount.getPaymentCode().intValue() == 1) && (myOtherAccount
						.getPaymentCodeValid().intValue() == 1)))
		{
			final Intent intent = new Intent(outer.transfer.getApplicationContext(),
					AccSatnaTransferConfirm.class);

			intent.putExtra("account", SatnaTransfer.acc);
			intent.putExtra("toAccount",
					outer.transfer.getString(R.string.IR) + SatnaTransfer.toAccNum.getText().toString());
			// Set before the account is added as an extra, so the extra carries the payment id;
			// this happens only when paymentCodeValid is 1.
			if (myOtherAccount.getPaymentCodeValid().intValue() == 1)
				myOtherAccount.setPaymentId(SatnaTransfer.toSpecial.getText().toString());
			intent.putExtra("myOtherAccount", myOtherAccount);
			intent.putExtra("confirmType", outer.transfer.selectedConfirmType);
			// The trace number is added only when the selected confirm type is the SMS code.
			if (outer.transfer.selectedConfirmType == ConfirmType.SMS.getCode().intValue())
				intent.putExtra("traceNumber", myOtherAccount.getTraceNumber().toString());
			intent.putExtra("amount", myOtherAccount.getAmount().toString());

			outer.transfer.startActivity(intent);
			outer.transfer.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
			outer.transfer.finish();
			outer.transfer.onStop();
		}
		else
		{
			outer.transfer.MakeDialog(outer.transfer.getString(R.string.error),
					outer.transfer.getString(R.string.InvalidPaymentIdErr),
					DirectionType.NoChange);
		}
	}
}
