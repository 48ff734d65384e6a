/*
 * TextWatcher that reformats the transfer amount field with comma group separators after each edit
 * and keeps the cursor at the same place relative to the digits. Only afterTextChanged does any
 * work.
 */
package org.dalribex.Controller.Transfer;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class SatnaTransfer$5 implements TextWatcher {

    final SatnaTransfer transfer;

    SatnaTransfer$5(SatnaTransfer satnaTransfer) {
        transfer = satnaTransfer;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher removes itself because setText below would otherwise call afterTextChanged
        // again. It is added back after the try block, even when parsing fails.
        SatnaTransfer.txtTransferAmount.removeTextChangedListener(this);
        try {
            int inilen = SatnaTransfer.txtTransferAmount.getText().length();
            DecimalFormatSymbols separators = DecimalFormatSymbols.getInstance();
            separators.setGroupingSeparator(',');
            DecimalFormat format = new DecimalFormat("###,###", separators);
            // Commas are stripped before parsing, so "1,2345" parses to 12345 and is shown as
            // "12,345". Empty text, or text without a leading digit, makes parse throw; the
            // exception is caught and printed.
            Number n = format.parse(s.toString().replace(String.valueOf(format.getDecimalFormatSymbols().getGroupingSeparator()), ""));
            int cp = SatnaTransfer.txtTransferAmount.getSelectionStart();
            SatnaTransfer.txtTransferAmount.setText(format.format(n));
            int endlen = SatnaTransfer.txtTransferAmount.getText().length();
            // The cursor shifts by the change in length. For example, "9999" with the cursor at 4
            // becomes "9,999", whose length is 5, so the cursor moves to 5.
            int sel = (cp + (endlen - inilen));
            // If the shifted position is 0 or past the end, the cursor is placed before the last
            // character instead.
            if (sel > 0 && sel <= SatnaTransfer.txtTransferAmount.getText().length()) {
                SatnaTransfer.txtTransferAmount.setSelection(sel);
            } else {
                SatnaTransfer.txtTransferAmount.setSelection(SatnaTransfer.txtTransferAmount.getText().length() - 1);
            }
        } catch (Exception nfe) {
            nfe.printStackTrace();
        }
        SatnaTransfer.txtTransferAmount.addTextChangedListener(this);
    }
}
