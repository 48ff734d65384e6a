/*
 * Click handler for the button of activity.customDialog: it dismisses the dialog and clears the
 * field. For LogOut it opens Login with a slide animation and finishes the activity, and for
 * Redirect it calls returnTo(). Any other direction only closes the dialog.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$9 implements View.OnClickListener {
    final AccRepMenuAct activity;
    final DirectionType directionType;

    AccRepMenuAct$9(AccRepMenuAct accRepMenuActActivity, DirectionType directionType) {
        activity = accRepMenuActActivity;
        this.directionType = directionType;
    }

    @Override
    public void onClick(View view) {
        activity.customDialog.dismiss();
        activity.customDialog = null;
        if (directionType.equals(DirectionType.LogOut)) {
            Intent intent = new Intent(activity.getApplicationContext(), Login.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            activity.finish();
            activity.onStop();
        } else if (directionType.equals(DirectionType.Redirect)) {
            activity.returnTo();
        }
    }
}
