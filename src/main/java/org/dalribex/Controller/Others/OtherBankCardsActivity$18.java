/*
 * Confirm-delete handler for one card. It closes the alert dialog, reads the saved communication
 * platform, and deletes the card over GPRS or SMS.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Service.BLL.CommunicationPlatform;

class OtherBankCardsActivity$18 implements View.OnClickListener {
    OtherBankCardsActivity$18(final OtherBankCardsActivity other, final String selectedCard) {
        this.activity = other;
        this.selectedCard = selectedCard;
    }

    @Override
    public void onClick(View v) {
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;

        Platform selectedPlatform = CommunicationPlatform.getPlatform(activity.getApplicationContext());
        // A platform never chosen is saved as GPRS so later reads get GPRS. For example, on first
        // use getPlatform returns NULL, GPRS is stored, and DoGPRSProcessDel runs.
        if (selectedPlatform.equals(Platform.NULL)) {
            CommunicationPlatform.setPlatform(activity.getApplicationContext(), Platform.GPRS);
            selectedPlatform = Platform.GPRS;
        }

        // Any value other than GPRS, SMS included, takes the SMS path.
        if (selectedPlatform.equals(Platform.GPRS))
            activity.DoGPRSProcessDel(selectedCard);
        else
            activity.DoSMSProcessDel(selectedCard);
    }

    private final OtherBankCardsActivity activity;
    private final String selectedCard;
}
