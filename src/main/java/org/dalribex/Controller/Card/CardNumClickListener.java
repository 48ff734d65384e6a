/*
 * A click on the underlined card-number label in CardBalAct starts CardAct, passing the activity's
 * card field as the "card" extra, then finishes CardBalAct, just as returnTo does.
 */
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
    	intent.putExtra("card", cardBalAct.card);
        cardBalAct.startActivity(intent);
        cardBalAct.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        cardBalAct.finish();
		cardBalAct.onStop();
	}
}
