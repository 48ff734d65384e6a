/*
 * Confirm handler that sends the activity's pending transaction over the platform it was built
 * with. The activity's isCharge flag picks the charge transaction or the bill-payment transaction,
 * which gives four routes: SMS charge, SMS bill, GPRS charge and GPRS bill. The alert dialog is
 * dismissed and its field cleared only after the send call returns. A platform other than SMS or
 * GPRS sends nothing and only closes the dialog.
 */
package org.dalribex.Controller.Report;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;

class ReportMenuAct$8 implements View.OnClickListener {
    final ReportMenuAct activity;
    final Platform platform;

    ReportMenuAct$8(ReportMenuAct reportMenuAct, Platform platform) {
        this.activity = reportMenuAct;
        this.platform = platform;
    }

    public void onClick(View view) {
        switch (this.platform) {
            case SMS:
                if (this.activity.isCharge) {
                    this.activity.DoSMSProcessCharge(this.activity.myBillChargeTransaction);
                    break;
                }
                this.activity.DoSMSProcessBill(this.activity.myBillPaymentTransaction);
                break;
            case GPRS:
                if (this.activity.isCharge) {
                    this.activity.DoGPRSProcessCharge(this.activity.myBillChargeTransaction);
                    break;
                }
                this.activity.DoGPRSProcessBill(this.activity.myBillPaymentTransaction);
                break;
        }
        this.activity.customAlertDialog.dismiss();
        this.activity.customAlertDialog = null;
    }
}
