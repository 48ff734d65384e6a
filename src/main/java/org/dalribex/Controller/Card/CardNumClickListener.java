package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

/** Card num label click listener. */
class CardNumClickListener implements View.OnClickListener {

	/** Owning activity. */
	final CardBalAct cardBalAct;

	/**
	 * Constructor.
	 */
	CardNumClickListener(CardBalAct cba) {
		cardBalAct = cba;
	}

	@Override
	public void onClick(View view) {
    	Intent intent = new Intent(cardBalAct.getApplicationContext(), CardAct.class);
    	// Reads the static card number instead of this activity's fields. It is the number the
    	// latest CardBalAct received.
    	intent.putExtra("card", CardBalAct.card);
        cardBalAct.startActivity(intent);
        cardBalAct.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        cardBalAct.finish();
		cardBalAct.onStop();
	}
}
