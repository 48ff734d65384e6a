package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

/**
 * Click handler that opens AddOtherBankCards with a right-to-left slide. It then finishes this
 * screen, so this card list is not left under the add screen.
 */
class OtherBankCardsActivity$4 implements View.OnClickListener {
    OtherBankCardsActivity$4(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        Intent main = new Intent(activity.getApplicationContext(), AddOtherBankCards.class);
        activity.startActivity(main);
        activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        activity.finish();
        activity.onStop();
    }

    private final OtherBankCardsActivity activity;
}
