/*
 * Cancel click handler that clears the shared response and sets both countdowns to -100.
 */
package org.dalribex.Controller.Others;

import android.view.View;

    class OtherCardsActivity$3 implements View.OnClickListener {
        final OtherCardsActivity activity;

        OtherCardsActivity$3(OtherCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            OtherCardsActivity.response = null;
            // Being below zero, -100 makes the GPRS wait loop end at its next test without posting
            // a timeout.
            activity.gprsTimeOut = -100;
            activity.smsTimeOut = -100;
        }
    }
