/*
 * Click handler that opens MainMenuAct with the left-to-right animation, then finishes and stops
 * whichever screen built it.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

class MainMenuClickListener implements View.OnClickListener {

	/**
	 * Null when built from a CardBalAct; the two constructors each set one field and leave the
	 * other null.
	 */
	final CardAct activity;

	/** Owning balance screen, when opened from CardBalAct. */
	final CardBalAct cardBalAct;

	MainMenuClickListener(CardAct activity) {
		this.activity = activity;
		this.cardBalAct = null;
	}

	MainMenuClickListener(CardBalAct cba) {
		this.activity = null;
		cardBalAct = cba;
	}

	public void onClick(View v) {
		// The early return keeps a listener built from a CardBalAct from reaching the null
		// activity field below.
		if (cardBalAct != null) {
			Intent intentMainFrame = new Intent(cardBalAct.getApplicationContext(), MainMenuAct.class);
			cardBalAct.startActivity(intentMainFrame);
			cardBalAct.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			cardBalAct.finish();
			cardBalAct.onStop();
			return;
		}
			Intent ints = new Intent(activity.getApplicationContext(),MainMenuAct.class);
			activity.startActivity(ints);
			activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			activity.finish();
			activity.onStop();
	}

}
