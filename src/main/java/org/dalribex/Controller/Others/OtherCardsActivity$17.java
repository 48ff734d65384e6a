/*
 * Click handler for the activity's custom dialog that closes it, clears the field, and then acts
 * on the direction value it was built with.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

    class OtherCardsActivity$17 implements View.OnClickListener {
        final OtherCardsActivity activity;
        final DirectionType directionType;

        OtherCardsActivity$17(OtherCardsActivity activity, DirectionType directionType) {
            this.activity = activity;
            this.directionType = directionType;
        }

        @Override
        public void onClick(View arg0) {
            activity.customDialog.dismiss();
            activity.customDialog = null;
            // Redirect opens the settings menu and LogOut opens the login screen, and both finish
            // this activity. SSLDirection opens the system date settings and leaves this activity
            // open. Any other direction only closes the dialog.
            if (directionType.equals(DirectionType.Redirect)) {
                Intent intent = new Intent(activity, SettingMenuAct.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                activity.finish();
                activity.onStop();
            } else if (directionType.equals(DirectionType.LogOut)) {
                Intent intent = new Intent(activity, Login.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                activity.finish();
                activity.onStop();
            } else if (directionType.equals(DirectionType.SSLDirection)) {
                // An action intent is used here instead of a class, so the system resolves the
                // date settings screen; the same left-to-right animation is applied.
                activity.startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            }
        }
    }
