package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

/** Card menu label click listener. */
class CardMenuClickListener implements View.OnClickListener {

	/** Owning activity. */
	final CardBalAct cardBalAct;

	/**
	 * Constructor.
	 */
	CardMenuClickListener(CardBalAct cba) {
		cardBalAct = cba;
	}

	@Override
	public void onClick(View view) {
		// Opens the card menu and finishes this balance screen, so it is not kept on the back
		// stack.
		Intent intent = new Intent(cardBalAct.getApplicationContext(), CardMenuAct.class);
		cardBalAct.startActivity(intent);
		cardBalAct.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		cardBalAct.finish();
		cardBalAct.onStop();
	}
}
