/*
 * Click handler that calls the activity's returnTo method, giving this control the same exit as
 * back.
 */
package org.dalribex.Controller.Others;

import android.view.View;

    class OtherCardsActivity$6 implements View.OnClickListener {
        final OtherCardsActivity activity;

        OtherCardsActivity$6(OtherCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.returnTo();
        }
    }
