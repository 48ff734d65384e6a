/*
 * Click handler that delegates to the activity's returnTo method, so this control leaves the
 * screen the same way as back.
 */
package org.dalribex.Controller.Others;

import android.view.View;

    class OtherCardsActivity$2 implements View.OnClickListener {
        final OtherCardsActivity activity;

        OtherCardsActivity$2(OtherCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.returnTo();
        }
    }
