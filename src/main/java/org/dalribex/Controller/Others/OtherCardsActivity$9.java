/*
 * Click handler for one table row that opens the card edit confirmation screen with the row's
 * card.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.R;

    class OtherCardsActivity$9 implements View.OnClickListener {
        final OtherCardsActivity activity;
        final OtherCard myOtherCard;

        OtherCardsActivity$9(OtherCardsActivity activity, OtherCard myOtherCard) {
            this.activity = activity;
            this.myOtherCard = myOtherCard;
        }

        @Override
        public void onClick(View v) {
            // Rows whose card has isOther false ignore the click.
            if (myOtherCard.isOther()) {
                Intent intent = new Intent(activity.getApplicationContext(),
                        EditCardConfirm.class);
                // The whole card object goes into the intent under the key myOtherCard, so
                // OtherCard must be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("myOtherCard", myOtherCard);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                // Finishing here means this activity is not kept behind the edit screen.
                activity.finish();
                activity.onStop();
            }
        }
    }
