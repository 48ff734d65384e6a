package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

/**
 * Returns from the card screen to the main menu and finishes the card screen so it leaves the back
 * stack.
 */
class MainMenuClickListener implements View.OnClickListener {

	final CardAct activity;

	MainMenuClickListener(CardAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
			Intent ints = new Intent(activity.getApplicationContext(),MainMenuAct.class);
			activity.startActivity(ints);
			activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			activity.finish();
			activity.onStop();
	}

}
