/*
 * Click handler for the activity's general dialog. It closes the dialog and then acts on the
 * DirectionType given when the handler was built. Redirect goes to SettingMenuAct and LogOut goes
 * to Login, each with a left-to-right slide, and both finish this screen.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankCardsActivity$17 implements View.OnClickListener {
    OtherBankCardsActivity$17(final OtherBankCardsActivity other, final DirectionType directionType) {
        this.activity = other;
        this.directionType = directionType;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed and its reference cleared before any navigation, so every branch
        // leaves no dialog attached.
        activity.customDialog.dismiss();
        activity.customDialog = null;

        // directionType is dereferenced here, so it must not be null; NoChange, or any value not
        // tested below, only closes the dialog.
        if (directionType.equals(DirectionType.Redirect)) {
            Intent main = new Intent(activity, SettingMenuAct.class);
            activity.startActivity(main);
            activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            activity.finish();
            activity.onStop();
        } else if (directionType.equals(DirectionType.LogOut)) {
            Intent main = new Intent(activity, Login.class);
            activity.startActivity(main);
            activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            activity.finish();
            activity.onStop();
        } else if (directionType.equals(DirectionType.SSLDirection)) {
            // The system date settings are opened without finishing this screen, so the user comes
            // back to the card list afterwards.
            activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        }
    }

    private final OtherBankCardsActivity activity;
    private final DirectionType directionType;
}
