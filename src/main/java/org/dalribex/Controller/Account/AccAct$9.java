/*
 * Click handler that only dismisses the activity's customAlertDialog and then sets the field to
 * null.
 */
package org.dalribex.Controller.Account;

import android.view.View;

class AccAct$9 implements View.OnClickListener {
    final AccAct activity;

    AccAct$9(AccAct owner) {
        activity = owner;
    }

    public void onClick(View view) {
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }

}
