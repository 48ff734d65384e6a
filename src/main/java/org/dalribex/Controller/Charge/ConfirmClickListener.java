/*
 * Checks the charge form when the confirm button is tapped, then hands the purchase on. When the
 * checked radio button id is 0, it reads the phone number and amount into the ChargeAmount
 * activity, and stops at the first bad field with an error dialog. It then maps the spinner text
 * to a confirm-type code and picks the matching Charge from the activity's operator list. Finally
 * it either runs the SMS-type process over GPRS or SMS, or opens ChargeConfirm with the collected
 * extras. All results are written into fields of the ChargeAmount instance given at construction,
 * not returned.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import general.enums.ConfirmType;

import org.dalribex.Model.Entity.Charge;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

    /**
     * Keeps the owning activity and its three input views; each click reads these views and writes
     * into the activity.
     */
    class ConfirmClickListener implements  View.OnClickListener {
        final ChargeAmount chargeAmount;
        final Spinner spinner;
        final RadioGroup radioGroup;
        final EditText txtPhoneNumber;

        ConfirmClickListener(ChargeAmount chargeAmount, RadioGroup radioGroup, EditText txtPhoneNumber, Spinner spinner) {
            this.radioGroup = radioGroup;
            this.txtPhoneNumber = txtPhoneNumber;
            this.spinner = spinner;
            this.chargeAmount = chargeAmount;
        }

        @Override
        public void onClick(View v) {
            // Only id 0 reads and checks the phone number and amount. Other ids skip this and keep
            // whatever phoneNumber and amount the activity already holds.
            if (this.radioGroup.getCheckedRadioButtonId() == 0) {
                // Whitespace is stripped, so "0912 345 6789" becomes "09123456789", which is 11
                // characters and passes the check below.
                chargeAmount.phoneNumber = this.txtPhoneNumber.getText().toString().replaceAll("\\s+", "");
                if (chargeAmount.phoneNumber.equals("")) {
                    chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), chargeAmount.getString(R.string.phoneNumberEmpty), DirectionType.NoChange);
                    return;
                }
                // Length is checked first so that a one-digit number does not break substring
                if (chargeAmount.phoneNumber.length() != 11 || !chargeAmount.phoneNumber.substring(0, 2).equals("09")) {
                    chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), chargeAmount.getString(R.string.phoneNumberError), DirectionType.NoChange);
                    return;
                }
                // Thousands separators are removed, so "25,000" becomes "25000" before parsing.
                String strAmount = chargeAmount.txtChargeAmount.getText().toString().replaceAll(",", "");
                if (strAmount.equals("")) {
                    chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), chargeAmount.getString(R.string.amountEmpty), DirectionType.NoChange);
                    return;
                }

                chargeAmount.amount = Long.valueOf(strAmount);
                // The accepted range is 1000 to 1000000 inclusive: 999 shows amountLow, while
                // 1000000 passes.
                if (chargeAmount.amount < 1000) {
                    chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), chargeAmount.getString(R.string.amountLow), DirectionType.NoChange);
                    return;
                } else if (chargeAmount.amount > 1000000) {
                    chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), chargeAmount.getString(R.string.amountHigh), DirectionType.NoChange);
                    return;
                }
            }

            String selectedItem = spinner.getSelectedItem().toString();
            // Compares the spinner text with each ConfirmType description. If none matches,
            // selectedConfirmType keeps its earlier value.
            for (ConfirmType confirmType : ConfirmType.values()) {
                if (selectedItem.equals(confirmType.getDesc())) {
                    chargeAmount.selectedConfirmType = confirmType.getCode();
                    break;
                }
            }

            // Takes the first operator entry whose code equals the checked radio id and whose
            // operator code equals the selected operator. Without a match, charge stays as it was
            // set before.
            for (Charge charge : chargeAmount.operators.getOperators()) {
                if (charge.getCode().equals(this.radioGroup.getCheckedRadioButtonId()) && charge.getOperatorCode().equals(chargeAmount.selectedOperatorCode)) {
                    chargeAmount.charge = charge;
                    break;
                }
            }

            // A charge with code 0 takes the amount the user entered, which the id-0 branch above
            // has already range-checked.
            if (chargeAmount.charge.getCode().equals(0)) {
                chargeAmount.charge.setAmount(chargeAmount.amount);
            }

            // When isTouched is true, the click ends here after the field updates above.
            if (!chargeAmount.isTouched) {
                Platform platform = CommunicationPlatform.getPlatform(chargeAmount.getApplicationContext());
                // An unset platform defaults to GPRS and is stored, so later reads of the platform
                // get GPRS.
                if (platform.equals(Platform.NULL) ) {
                    CommunicationPlatform.setPlatform(chargeAmount.getApplicationContext(), Platform.GPRS);
                    platform = Platform.GPRS;
                }

                // The SMS confirm type is handled inside the activity itself, by the GPRS or SMS
                // process depending on the stored platform.
                if (chargeAmount.selectedConfirmType == ConfirmType.SMS.getCode()) {
                    if (platform.equals(Platform.GPRS)) {
                        chargeAmount.DoGPRSProcess();
                    } else {
                        chargeAmount.DoSMSProcess();
                    }
                } else {
                    Intent intent = new Intent(chargeAmount, ChargeConfirm.class);
                    intent.putExtra("charge", chargeAmount.charge);
                    intent.putExtra("phoneNumber", chargeAmount.phoneNumber);
                    intent.putExtra("operators", chargeAmount.operators);
                    // The static ac value decides the extras. With "account", accCard goes under
                    // "account". With "card" or "nologin", it goes under "card", and "nologin"
                    // also sends button. Any other value adds none of these.
                    if (ChargeAmount.ac.equals("account")) {
                        intent.putExtra("account", ChargeAmount.accCard);
                        intent.putExtra("x", ChargeAmount.ac);
                    } else if (ChargeAmount.ac.equals("card")) {
                        intent.putExtra("card", ChargeAmount.accCard);
                        intent.putExtra("x", ChargeAmount.ac);
                    } else if (ChargeAmount.ac.equals("nologin")) {
                        intent.putExtra("card", ChargeAmount.accCard);
                        intent.putExtra("x", ChargeAmount.ac);
                        intent.putExtra("button", ChargeAmount.button);
                    }
                    intent.putExtra("confirmType", chargeAmount.selectedConfirmType);
                    chargeAmount.startActivity(intent);
                    chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    // Finishing after startActivity removes this form from the back stack, so
                    // returning from ChargeConfirm does not land here.
                    chargeAmount.finish();
                    chargeAmount.onStop();
                }
            }
        }
    }
