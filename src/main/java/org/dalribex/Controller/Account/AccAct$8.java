/*
 * Click handler for the platform choice: SMS runs DoBalanceSMSProcess and GPRS runs
 * DoBalanceGPRSProcess, while any other value runs neither. In every case customAlertDialog is
 * dismissed and then set to null.
 */
package org.dalribex.Controller.Account;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;

class AccAct$8 implements View.OnClickListener {
    final AccAct activity;
    final Platform platform;

    AccAct$8(AccAct owner, Platform selectedPlatform) {
        activity = owner;
        platform = selectedPlatform;
    }

    public void onClick(View view) {
        switch (platform) {
            case SMS:
                activity.DoBalanceSMSProcess();
                break;
            case GPRS:
                activity.DoBalanceGPRSProcess();
                break;
        }
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }
}
