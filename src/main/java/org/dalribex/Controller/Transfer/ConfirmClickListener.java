/*
 * Handles the confirm button of the SatnaTransfer screen. It records the chosen ConfirmType,
 * checks the destination Sheba number, and passes that number and the toSpecial text to the
 * activity's GPRS or SMS process. The last check relies on ShebaTextWatcher, which shows
 * lblTableRow only after a 24-character number maps to a known bank.
 */
package org.dalribex.Controller.Transfer;

import android.view.View;
import android.widget.Spinner;

import general.enums.ConfirmType;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

class ConfirmClickListener implements View.OnClickListener {
	final SatnaTransfer satnaTransfer;
	final Spinner spinner;

	ConfirmClickListener(SatnaTransfer satnaTransfer, Spinner spinner) {
		this.satnaTransfer = satnaTransfer;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View arg0) {
		// Clicks are dropped while the activity's isTouched flag is set, so nothing is validated
		// or sent.
		if (satnaTransfer.isTouched)
			return;

		String selected=spinner.getSelectedItem().toString();
		// Matches the spinner's text against each ConfirmType description; if none matches,
		// selectedConfirmType keeps whatever value it had before.
		for (ConfirmType ct:ConfirmType.values())
			if (selected.equals(ct.getDesc()))
			{
				satnaTransfer.selectedConfirmType=ct.getCode();
				break;
			}

		if (SatnaTransfer.toAccNum.getText().toString().equals("")){
			satnaTransfer.MakeDialog(satnaTransfer.getString(R.string.error), satnaTransfer.getString(R.string.accNumErr), DirectionType.NoChange);
			return;
		}
		if (SatnaTransfer.toAccNum.getText().toString().length()!=24){
			satnaTransfer.MakeDialog(satnaTransfer.getString(R.string.error), satnaTransfer.getString(R.string.ShebaErr), DirectionType.NoChange);
			return;
		}
		// A hidden bank row means the 24 characters did not resolve to a known bank, reported with
		// the same Sheba error as a wrong length.
		if (SatnaTransfer.lblTableRow.getVisibility()==View.GONE){
			satnaTransfer.MakeDialog(satnaTransfer.getString(R.string.error), satnaTransfer.getString(R.string.ShebaErr), DirectionType.NoChange);
			return;
		}

		Platform platform = CommunicationPlatform.getPlatform(satnaTransfer.getApplicationContext());
		// An unset platform is stored as GPRS, so later clicks read GPRS directly.
		if (platform.equals(Platform.NULL)) {
			CommunicationPlatform.setPlatform(satnaTransfer.getApplicationContext(), Platform.GPRS);
			platform = Platform.GPRS;
		}

		if (platform.equals(Platform.GPRS))
			satnaTransfer.DoGPRSProcess(SatnaTransfer.toAccNum.getText().toString(), SatnaTransfer.toSpecial.getText().toString());
		else
			satnaTransfer.DoSMSProcess(SatnaTransfer.toAccNum.getText().toString(), SatnaTransfer.toSpecial.getText().toString());
	}
}
