/*
 * Click handler that only dismisses the activity's alert dialog and nulls the field holding it; no
 * other state changes.
 */
package org.dalribex.Controller.Others;

import android.view.View;

    class OtherCardsActivity$14 implements View.OnClickListener {
        final OtherCardsActivity activity;

        OtherCardsActivity$14(OtherCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.customAlertDialog.dismiss();
            activity.customAlertDialog = null;
        }
    }
