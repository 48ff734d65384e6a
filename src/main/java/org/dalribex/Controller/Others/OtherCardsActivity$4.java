/*
 * Click handler that opens the add-card screen with a right-to-left animation and finishes this
 * activity, so it is not kept behind the new screen.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

    class OtherCardsActivity$4 implements View.OnClickListener {
        final OtherCardsActivity activity;

        OtherCardsActivity$4(OtherCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity.getApplicationContext(),
                    AddOtherCards.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
            activity.finish();
            activity.onStop();
        }
    }
