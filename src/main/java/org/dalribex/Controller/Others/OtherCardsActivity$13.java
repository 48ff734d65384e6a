/*
 * Click handler that retries the full card fetch over the data network, then dismisses the
 * activity's alert dialog and drops the field's reference to it.
 */
package org.dalribex.Controller.Others;

import android.view.View;

    class OtherCardsActivity$13 implements View.OnClickListener {
        final OtherCardsActivity activity;

        OtherCardsActivity$13(OtherCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.DoGPRSProcessGetAll();
            activity.customAlertDialog.dismiss();
            activity.customAlertDialog = null;
        }
    }
