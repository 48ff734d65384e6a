/*
 * Click handler for the message dialog built with a DirectionType. It closes and clears
 * customDialog, then acts on the direction. Redirect opens SettingMenuAct and LogOut opens Login,
 * both with a left-to-right transition and both finishing this activity. SSLDirection opens the
 * system date settings screen and leaves this activity open.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$17 implements OnClickListener
{
    final OtherBankAccountsActivity activity;
    final DirectionType directionType;

    OtherBankAccountsActivity$17(OtherBankAccountsActivity act, DirectionType dir)
    {
        this.activity = act;
        this.directionType = dir;
    }

    public void onClick(View v)
    {

        activity.customDialog.dismiss();
        activity.customDialog = null;
        // Any other value, such as the NoChange used by the error Runnables, only closes the
        // dialog.
        if (directionType.equals(DirectionType.Redirect))
        {
            Intent intent = new Intent(activity, SettingMenuAct.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            activity.finish();
            activity.onStop();

        }
        else if (directionType.equals(DirectionType.LogOut))
        {
            Intent intent = new Intent(activity, Login.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            activity.finish();
            activity.onStop();
        }
        else if (directionType.equals(DirectionType.SSLDirection))
        {
            // ACTION_DATE_SETTINGS is a platform settings action, so no app class is named here.
            // This activity is not finished and stays on the back stack.
            activity.startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
            activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        }
    }
}
