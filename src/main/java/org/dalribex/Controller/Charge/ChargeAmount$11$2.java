/*
 * Runs on the UI thread after a decoded charge reply carries the SUCCESSFUL error code, and opens
 * ChargeConfirm. The charge, phone number, operators and selected confirm type are copied from the
 * activity into the intent. The static accCard goes under "account" or "card" depending on the
 * static ac, and "x" carries ac in both cases.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;

import general.enums.ConfirmType;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeAmount$11$2 implements Runnable {
    final ChargeAmount$11 waiter;

    ChargeAmount$11$2(ChargeAmount$11 waiter) {
        this.waiter = waiter;
    }

    public void run() {
        Intent intent = new Intent(waiter.chargeAmount, ChargeConfirm.class);
        intent.putExtra("charge",waiter.chargeAmount.charge);
        intent.putExtra("phoneNumber",waiter.chargeAmount.phoneNumber);
        intent.putExtra("operators",waiter.chargeAmount.operators);
        if(ChargeAmount.ac.equals("account")) {
            intent.putExtra("account", ChargeAmount.accCard);
            intent.putExtra("x", ChargeAmount.ac);
        }
        else {
            intent.putExtra("card", ChargeAmount.accCard);
            intent.putExtra("x", ChargeAmount.ac);
        }
        intent.putExtra("confirmType",waiter.chargeAmount.selectedConfirmType);
        // For SMS confirmation a trace number is required before leaving this screen.
        if(waiter.chargeAmount.selectedConfirmType == ConfirmType.SMS.getCode())
        {

            // Null, "0" and empty all count as having no trace number. For example, a reply whose
            // trace number decoded as 0 stops here with the smsPassError alert, and the return
            // skips navigation.
            if(waiter.chargeAmount.traceNumber != null && !waiter.chargeAmount.traceNumber.equals("0") && !waiter.chargeAmount.traceNumber.equals(""))
                intent.putExtra("traceNumber",waiter.chargeAmount.traceNumber);
            else
            {
                waiter.chargeAmount.OpenAlert(Platform.SMS,waiter.chargeAmount.getString(R.string.smsPassError));
                return;
            }
        }
        // The intent is started before finish, and the activity's onStop is then called directly.
        waiter.chargeAmount.startActivity(intent);
        waiter.chargeAmount.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
        waiter.chargeAmount.finish();
        waiter.chargeAmount.onStop();
    }
}
