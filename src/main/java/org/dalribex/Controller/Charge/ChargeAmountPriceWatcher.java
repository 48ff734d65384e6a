/*
 * Reformats the charge amount field after each edit. It strips commas, parses the digits as a long
 * and writes back the DecimalFormat result with the cursor at the end. Only afterTextChanged does
 * any work.
 */
package org.dalribex.Controller.Charge;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class ChargeAmountPriceWatcher implements TextWatcher {
    final ChargeAmount chargeAmount;
    final DecimalFormat decimalFormat;

    ChargeAmountPriceWatcher(ChargeAmount chargeAmount, DecimalFormat decimalFormat) {
        this.chargeAmount = chargeAmount;
        this.decimalFormat = decimalFormat;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is detached while the text is replaced, because setText would otherwise call
        // afterTextChanged again and recurse without end.
        ChargeAmount.txtChargeAmount.removeTextChangedListener(this);
        try {
            if (editable.length() > 0) {
                // Typing 5 after "1,234" gives "1,2345"; stripping the commas yields "12345",
                // which parses to 12345 before it is formatted again. Empty text is left
                // untouched.
                String tempString = decimalFormat.format(Long
                        .valueOf(editable.toString()
                                .replace(",", "")));
                ChargeAmount.txtChargeAmount.setText(tempString);
                ChargeAmount.txtChargeAmount
                        .setSelection(tempString.length());
            }

        } catch (Exception ex) {
            // Text that is not a whole number, such as "1.5", or that has too many digits for a
            // long throws and lands here. The field then stays as typed, and the watcher is still
            // reattached below.
            ex.printStackTrace();
        }

        ChargeAmount.txtChargeAmount.addTextChangedListener(this);
    }
}
