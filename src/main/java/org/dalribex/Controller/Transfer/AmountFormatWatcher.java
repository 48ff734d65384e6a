/*
 * Reformats the amount in SatnaTransfer.transAmount with comma thousands grouping after every edit
 * and keeps the cursor near where the user typed. Only afterTextChanged does any work. It detaches
 * the watcher while rewriting the text and reattaches it afterwards.
 */
package org.dalribex.Controller.Transfer;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class AmountFormatWatcher implements TextWatcher {
	final SatnaTransfer satnaTransfer;

	AmountFormatWatcher(SatnaTransfer satnaTransfer) {
		this.satnaTransfer = satnaTransfer;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This must happen before setText below, or the rewrite would call this method again; the
		// listener is re-added after the catch, so it comes back even when parsing fails.
		SatnaTransfer.transAmount.removeTextChangedListener(this);

		try {
			int inilen,endlen;
			inilen=SatnaTransfer.transAmount.getText().length();

			String givenstring = s.toString();
			Number number;
			DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
			symbols.setGroupingSeparator(',');
			DecimalFormat formatter=new DecimalFormat("###,###",symbols);
			// Existing commas are stripped before parsing; empty input makes parse throw, which
			// leaves the text as typed.
			number = formatter.parse(givenstring.replace(String.valueOf(formatter.getDecimalFormatSymbols().getGroupingSeparator()), ""));

			int cp = SatnaTransfer.transAmount.getSelectionStart();

			SatnaTransfer.transAmount.setText(formatter.format(number));



			endlen=SatnaTransfer.transAmount.getText().length();
			// Shifts the old cursor by the change in length, e.g. "1234" with the cursor at 4
			// becomes "1,234", so 4 + (5 - 4) = 5.
			int sel = (cp + (endlen - inilen));
			if (sel > 0 && sel <= SatnaTransfer.transAmount.getText().length()) {
				SatnaTransfer.transAmount.setSelection(sel);
			} else {
				// place cursor before the last character
				SatnaTransfer.transAmount.setSelection(SatnaTransfer.transAmount.getText().length() - 1);
			}
		} catch (Exception nfe) {
			nfe.printStackTrace();
		}

		SatnaTransfer.transAmount.addTextChangedListener(this);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {


	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
