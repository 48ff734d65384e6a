/*
 * Click handler that confirms deleting the selected card: it closes the alert, reads the stored
 * communication platform and sends the delete over GPRS or SMS.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Service.BLL.CommunicationPlatform;

    class OtherCardsActivity$18 implements View.OnClickListener {
        final OtherCardsActivity activity;
        final String selectedCard;

        OtherCardsActivity$18(OtherCardsActivity activity, String selectedCard) {
            this.activity = activity;
            this.selectedCard = selectedCard;
        }

        @Override
        public void onClick(View v) {
            activity.customAlertDialog.dismiss();
            activity.customAlertDialog = null;

            Platform platform = CommunicationPlatform.getPlatform(activity.getApplicationContext());

            // When no platform is stored yet, GPRS is saved as the default, so later reads also
            // get GPRS.
            if (platform.equals(Platform.NULL)) {
                CommunicationPlatform.setPlatform(activity.getApplicationContext(), Platform.GPRS);
                platform = Platform.GPRS;
            }

            // Any platform other than GPRS, SMS included, goes to the SMS delete.
            if (platform.equals(Platform.GPRS)) {
                activity.DoGPRSProcessDel(selectedCard);
            } else {
                activity.DoSMSProcessDel(selectedCard);
            }
        }
    }
