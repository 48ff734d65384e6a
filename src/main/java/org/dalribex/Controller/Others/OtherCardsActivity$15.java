/*
 * Click handler bound to one card and one platform that starts deleting that card over SMS or the
 * data network, then dismisses and clears the alert dialog.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;

    class OtherCardsActivity$15 implements View.OnClickListener {

        final OtherCardsActivity activity;
        final Platform platform;
        final String card;

        OtherCardsActivity$15(OtherCardsActivity activity, Platform platform, String card) {
            this.activity = activity;
            this.platform = platform;
            this.card = card;
        }

        @Override
        public void onClick(View v) {
            // Only SMS and GPRS start a delete; any other platform value falls through the switch,
            // and the dialog is still closed.
            switch (platform) {
                case SMS:
                    activity.DoSMSProcessDel(card);
                    break;
                case GPRS:
                    activity.DoGPRSProcessDel(card);
                    break;
            }
            activity.customAlertDialog.dismiss();
            activity.customAlertDialog = null;
        }
    }
