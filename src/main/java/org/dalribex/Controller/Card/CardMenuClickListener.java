package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

/**
 * Opens the card menu and finishes this card screen, using the same transition pair as the
 * main-menu button.
 */
class CardMenuClickListener implements View.OnClickListener {

	final CardAct activity;

	CardMenuClickListener(CardAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent ints = new Intent(activity.getApplicationContext(),CardMenuAct.class);
		activity.startActivity(ints);
		activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		activity.finish();
		activity.onStop();
	}

}
