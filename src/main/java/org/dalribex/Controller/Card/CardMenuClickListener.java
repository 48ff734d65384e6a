/*
 * Click handler that opens CardMenuAct with the left-to-right animation, then finishes and stops
 * whichever screen built it, a CardAct or a CardBalAct.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

class CardMenuClickListener implements View.OnClickListener {

	/**
	 * Null when built from a CardBalAct; each constructor sets exactly one of the two fields.
	 */
	final CardAct activity;

	/** Owning balance screen, when opened from CardBalAct. */
	final CardBalAct cardBalAct;

	CardMenuClickListener(CardAct activity) {
		this.activity = activity;
		this.cardBalAct = null;
	}

	CardMenuClickListener(CardBalAct cba) {
		this.activity = null;
		cardBalAct = cba;
	}

	@Override
	public void onClick(View v) {
		// The CardBalAct branch returns early, so the CardAct path below runs only for the CardAct
		// constructor.
		if (cardBalAct != null) {
			Intent intent = new Intent(cardBalAct.getApplicationContext(), CardMenuAct.class);
			cardBalAct.startActivity(intent);
			cardBalAct.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			cardBalAct.finish();
			cardBalAct.onStop();
			return;
		}
		Intent ints = new Intent(activity.getApplicationContext(),CardMenuAct.class);
		activity.startActivity(ints);
		activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		activity.finish();
		activity.onStop();
	}

}
