/*
 * Per-row click handler that opens EditOtherBankCard for the card it was built for, with a
 * right-to-left slide, and finishes this screen.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.R;

class OtherBankCardsActivity$9 implements View.OnClickListener {
    OtherBankCardsActivity$9(final OtherBankCardsActivity other, final OtherCard otherCard) {
        this.activity = other;
        this.otherCard = otherCard;
    }

    @Override
    public void onClick(View v) {
        Intent main = new Intent(activity.getApplicationContext(), EditOtherBankCard.class);
        // EditOtherBankCard must read the card back under this same "myOtherCard" key.
        main.putExtra("myOtherCard", otherCard);
        activity.startActivity(main);
        activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        activity.finish();
        activity.onStop();
    }

    private final OtherBankCardsActivity activity;
    private final OtherCard otherCard;
}
