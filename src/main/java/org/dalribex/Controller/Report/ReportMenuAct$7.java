/*
 * Click handler for the activity's custom dialog. It closes the dialog and clears the activity's
 * reference to it, then acts on the direction type it was built with. LogOut opens the login
 * screen with the left-to-right animation pair and finishes the activity. Redirect calls the
 * activity's own returnTo. Any other type only closes the dialog.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$7 implements View.OnClickListener {
    final ReportMenuAct activity;
    final DirectionType directionType;

    ReportMenuAct$7(ReportMenuAct reportMenuAct, DirectionType directionType) {
        this.activity = reportMenuAct;
        this.directionType = directionType;
    }

    public void onClick(View view) {
        this.activity.customDialog.dismiss();
        this.activity.customDialog = null;
        if (this.directionType.equals(DirectionType.LogOut)) {
            Intent intent = new Intent(this.activity.getApplicationContext(), Login.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            this.activity.finish();
            this.activity.onStop();
        } else if (this.directionType.equals(DirectionType.Redirect)) {
            this.activity.returnTo();
        }
    }
}
