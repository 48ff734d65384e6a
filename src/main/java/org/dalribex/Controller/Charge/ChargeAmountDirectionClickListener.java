/*
 * Handles the button of the charge screen's custom dialog. It first dismisses and clears the
 * dialog, then acts on the DirectionType fixed at construction. LogOut opens the login screen and
 * Redirect returns to the account or card screen; both finish the charge screen. SSLDirection
 * opens the system date settings, and any other type, such as NoChange, does nothing more.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeAmountDirectionClickListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;
    final DirectionType directionType;

    ChargeAmountDirectionClickListener(ChargeAmount chargeAmount, DirectionType directionType) {
        this.chargeAmount = chargeAmount;
        this.directionType = directionType;
    }

    public void onClick(View v) {
        // The dialog is closed before any branch runs, so every direction type, NoChange included,
        // at least removes it.
        chargeAmount.customDialog.dismiss();
        chargeAmount.customDialog = null;

        /*Goes to the login page, back to the account or card page,
         * or to the date settings, depending on the direction type.*/
        if (directionType.equals(DirectionType.LogOut)) {
            Intent intent = new Intent(chargeAmount.getApplicationContext(), Login.class);
            chargeAmount.startActivity(intent);
            chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            chargeAmount.finish();
            chargeAmount.onStop();
        } else if (directionType.equals(DirectionType.Redirect)) {
            // accCard goes under "account" or "card" to match the target screen, and "x" carries
            // ac in both cases.
            if (ChargeAmount.ac.equals("account")) {
                Intent intent = new Intent(chargeAmount.getApplicationContext(), AccAct.class);
                intent.putExtra("account", ChargeAmount.accCard);
                intent.putExtra("x", ChargeAmount.ac);
                chargeAmount.startActivity(intent);
            } else {
                Intent intent = new Intent(chargeAmount.getApplicationContext(), CardAct.class);
                intent.putExtra("card", ChargeAmount.accCard);
                intent.putExtra("x", ChargeAmount.ac);
                chargeAmount.startActivity(intent);
            }
            chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            chargeAmount.finish();
            chargeAmount.onStop();
        } else if (directionType.equals(DirectionType.SSLDirection)) {
            // The charge screen is not finished here, so it shows again when the user comes back
            // from the settings.
            chargeAmount.startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
            chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        }
    }
}
