/*
 * Dismiss handler for the activity's alert dialog: it closes the dialog and nulls the field, and
 * sends no transaction.
 */
package org.dalribex.Controller.Report;

import android.view.View;

class ReportMenuAct$9 implements View.OnClickListener {
    final ReportMenuAct activity;

    ReportMenuAct$9(ReportMenuAct reportMenuAct) {
        this.activity = reportMenuAct;
    }

    public void onClick(View view) {
        this.activity.customAlertDialog.dismiss();
        this.activity.customAlertDialog = null;
    }
}
