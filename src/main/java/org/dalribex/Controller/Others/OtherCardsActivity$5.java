/*
 * Click handler that refreshes the card list over the data network, ignoring taps while isTouched
 * is set.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Service.BLL.CommunicationPlatform;

    class OtherCardsActivity$5 implements View.OnClickListener {
        final OtherCardsActivity activity;

        OtherCardsActivity$5(OtherCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            // The fetch thread resets isTouched to false when it ends, so a tap while it is still
            // marked touched is dropped.
            if (activity.isTouched == false) {

                Platform platform = CommunicationPlatform.getPlatform(activity.getApplicationContext());

                // No stored platform counts as GPRS and is saved as such.
                if (platform.equals(Platform.NULL)) {
                    CommunicationPlatform.setPlatform(activity.getApplicationContext(), Platform.GPRS);
                    platform = Platform.GPRS;
                }

                // With SMS stored, this click does nothing; no SMS fetch is started here.
                if (platform.equals(Platform.GPRS)) {
                    activity.DoGPRSProcessGetAll();
                }
            }
        }
    }
