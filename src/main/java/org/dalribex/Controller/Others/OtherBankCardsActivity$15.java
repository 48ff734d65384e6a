/*
 * Click handler built with a platform and a card number. It deletes that card by SMS or by GPRS,
 * depending on the platform, and then closes the alert dialog.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;

class OtherBankCardsActivity$15 implements View.OnClickListener {
    OtherBankCardsActivity$15(final OtherBankCardsActivity other, final Platform platform, final String account) {
        this.activity = other;
        this.platform = platform;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // A platform that is neither SMS nor GPRS, such as NULL, matches no case, so nothing is
        // deleted but the dialog is still closed.
        switch (platform) {
            case SMS: {
                activity.DoSMSProcessDel(account);
                break;
            }
            case GPRS: {
                activity.DoGPRSProcessDel(account);
                break;
            }
        }
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }

    private final OtherBankCardsActivity activity;
    private final Platform platform;
    private final String account;
}
