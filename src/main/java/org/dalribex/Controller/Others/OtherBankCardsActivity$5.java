/*
 * Refresh click handler that runs only while isTouched is false. The fetch thread sets isTouched
 * back to false in its finally block.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Service.BLL.CommunicationPlatform;

class OtherBankCardsActivity$5 implements View.OnClickListener {
    OtherBankCardsActivity$5(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isTouched) {

            Platform selectedPlatform = CommunicationPlatform.getPlatform(activity.getApplicationContext());
            // A platform never chosen is saved as GPRS first, so the fetch below runs on first
            // use.
            if (selectedPlatform.equals(Platform.NULL)) {
                CommunicationPlatform.setPlatform(activity.getApplicationContext(), Platform.GPRS);
                selectedPlatform = Platform.GPRS;
            }

            // With SMS selected the click does nothing, because only GPRS has a get-all fetch
            // here.
            if (selectedPlatform.equals(Platform.GPRS))
                activity.DoGPRSProcessGetAll();
        }
    }

    private final OtherBankCardsActivity activity;
}
