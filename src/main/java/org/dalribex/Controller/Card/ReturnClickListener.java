package org.dalribex.Controller.Card;

import android.view.View;

/** Return button click listener. */
class ReturnClickListener implements View.OnClickListener {

	/** Owning activity. */
	final CardBalAct cardBalAct;

	/**
	 * Constructor.
	 */
	ReturnClickListener(CardBalAct cba) {
		cardBalAct = cba;
	}

	@Override
	public void onClick(View view) {
	    // Same path as the Back key, so both return to CardAct with the card number.
	    cardBalAct.returnTo();
	}
}
