package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

/** Main menu label click listener. */
class MainMenuClickListener implements View.OnClickListener {

	/** Owning activity. */
	final CardBalAct cardBalAct;

	/**
	 * Constructor.
	 */
	MainMenuClickListener(CardBalAct cba) {
		cardBalAct = cba;
	}

	@Override
	public void onClick(View view) {
		// Opens the main menu and finishes this balance screen, so Back from the menu does not
		// return here.
		Intent intentMainFrame = new Intent(cardBalAct.getApplicationContext(), MainMenuAct.class);
		cardBalAct.startActivity(intentMainFrame);
		cardBalAct.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		cardBalAct.finish();
		cardBalAct.onStop();
	}
}
