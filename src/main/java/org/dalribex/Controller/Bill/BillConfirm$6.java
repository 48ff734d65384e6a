/*
 * Confirm-button handler that checks the entered fields and, if they pass, starts the payment over
 * the stored communication platform. The password is checked in every mode. CVV2 and expiry month
 * and year are checked only when BillConfirm.ac is "nologin". The first failing rule shows an
 * error dialog and stops the click. Otherwise the platform from CommunicationPlatform selects
 * DoGPRSProcess or DoSMSProcess.
 */
package org.dalribex.Controller.Bill;

import android.view.View;
import android.widget.EditText;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.ValidationManager;

class BillConfirm$6 implements View.OnClickListener {
    final BillConfirm billConfirm;

    BillConfirm$6(BillConfirm billConfirm) {
        this.billConfirm = billConfirm;
    }

    @Override
    public void onClick(View v) {
        // While the owner's isTouched flag is true the click does nothing; this handler only reads
        // the flag and never sets it.
        if (!this.billConfirm.isTouched) {
            // The fields are looked up again on each click and stored in BillConfirm's static
            // fields, so any code reading those statics sees the views from the latest click.
            BillConfirm.txtPass = (EditText) this.billConfirm.findViewById(R.id.txtPass);
            BillConfirm.txtCVV2 = (EditText) this.billConfirm.findViewById(R.id.txtCVV2);
            BillConfirm.txtMM = (EditText) this.billConfirm.findViewById(R.id.txtMM);
            BillConfirm.txtYY = (EditText) this.billConfirm.findViewById(R.id.txtYY);
            Platform platform;
            // Rules form one else-if chain in a fixed order, so only the first failing rule shows
            // a dialog. An empty password is reported before a non-numeric one.
            if (BillConfirm.txtPass.getText().toString().equals("")) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.confirmPassErr), DirectionType.NoChange);
            } else if (!ValidationManager.isNumeric(BillConfirm.txtPass.getText().toString())) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.confirmValidationErr), DirectionType.NoChange);
            } else if (BillConfirm.ac.equals("nologin") && BillConfirm.txtCVV2.getText().toString().equals("")) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.Cvv2EmptyErr), DirectionType.NoChange);
            } else if (BillConfirm.ac.equals("nologin") && !ValidationManager.isNumeric(BillConfirm.txtCVV2.getText().toString())) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.Cvv2Err), DirectionType.NoChange);
            } else if (BillConfirm.ac.equals("nologin") && BillConfirm.txtMM.getText().toString().equals("")) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.ExpMonthEmptyErr), DirectionType.NoChange);
            } else if (BillConfirm.ac.equals("nologin") && !ValidationManager.isNumeric(BillConfirm.txtMM.getText().toString())) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.ExpMonthErr), DirectionType.NoChange);
            } else if (BillConfirm.ac.equals("nologin") && BillConfirm.txtYY.getText().toString().equals("")) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.ExpYearEmptyErr), DirectionType.NoChange);
            } else if (BillConfirm.ac.equals("nologin") && !ValidationManager.isNumeric(BillConfirm.txtYY.getText().toString())) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.ExpYearErr), DirectionType.NoChange);
            } else if (BillConfirm.ac.equals("nologin") && (Integer.valueOf(BillConfirm.txtMM.getText().toString()).intValue() > 12 || Integer.valueOf(BillConfirm.txtMM.getText().toString()).intValue() < 1)) {
                this.billConfirm.MakeDialog(this.billConfirm.getString(R.string.error), this.billConfirm.getString(R.string.ExpMonthValueErr), DirectionType.NoChange);
            } else {
                Platform mPlatform = CommunicationPlatform.getPlatform(this.billConfirm.getApplicationContext());
                // When no platform is stored yet, GPRS is saved as the choice and used for this
                // click.
                if (mPlatform.equals(Platform.NULL)) {
                    CommunicationPlatform.setPlatform(this.billConfirm.getApplicationContext(), Platform.GPRS);
                    platform = Platform.GPRS;
                } else {
                    platform = mPlatform;
                }
                // Every platform other than GPRS, SMS included, goes to DoSMSProcess.
                if (platform.equals(Platform.GPRS)) {
                    this.billConfirm.DoGPRSProcess();
                } else {
                    this.billConfirm.DoSMSProcess();
                }
            }
        }
    }
}
