/*
 * Watches the Sheba number field of SatnaTransfer and, as the user types, shows or hides the bank
 * name and transfer amount rows held in the activity's static fields. Only a value of exactly 24
 * characters is looked up. ConfirmClickListener later treats a visible lblTableRow as proof that a
 * bank was recognised.
 */
package org.dalribex.Controller.Transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TableRow;

import general.enums.BankID;

import org.dalribex.R;

class ShebaTextWatcher implements TextWatcher {
	final SatnaTransfer satnaTransfer;

	ShebaTextWatcher(SatnaTransfer satnaTransfer) {
		this.satnaTransfer = satnaTransfer;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().length() == 24) {
			// characters 2..5 of the Sheba number hold the bank code
			BankID bank = BankID.getBankIDByCbiCode(s.subSequence(2, 5).toString());
			if (bank != null) {
				// The two rows are looked up here and stored back into the static fields before
				// being shown.
				SatnaTransfer.lblTableRow = (TableRow) satnaTransfer.findViewById(R.id.lbltableRow);
				SatnaTransfer.txtTableRow = (TableRow) satnaTransfer.findViewById(R.id.txttableRow);
				SatnaTransfer.lblTableRow.setVisibility(View.VISIBLE);
				SatnaTransfer.txtTableRow.setVisibility(View.VISIBLE);
				SatnaTransfer.txtBankName.setText(bank.getLongDesc());
				// The amount rows appear only for the bank that code "010" resolves to; any other
				// recognised bank hides them.
				if (bank == BankID.getBankIDByCbiCode("010")){
					SatnaTransfer.lblTransferAmountRow.setVisibility(View.VISIBLE);
					SatnaTransfer.txtTransferAmountRow.setVisibility(View.VISIBLE);
				}
				else {
					SatnaTransfer.lblTransferAmountRow.setVisibility(View.GONE);
					SatnaTransfer.txtTransferAmountRow.setVisibility(View.GONE);
				}
			} else {
				SatnaTransfer.lblTableRow.setVisibility(View.GONE);
				SatnaTransfer.txtTableRow.setVisibility(View.GONE);
				SatnaTransfer.txtBankName.setText("");
			}
		} else {
			// Any length other than 24 hides every row and clears the amount and bank name, so a
			// shortened number leaves no stale entries behind.
			SatnaTransfer.lblTransferAmountRow.setVisibility(View.GONE);
			SatnaTransfer.txtTransferAmountRow.setVisibility(View.GONE);
			SatnaTransfer.txtTransferAmount.setText("");
			SatnaTransfer.lblTableRow.setVisibility(View.GONE);
			SatnaTransfer.txtTableRow.setVisibility(View.GONE);
			SatnaTransfer.txtBankName.setText("");
		}
	}
}
