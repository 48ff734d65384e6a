package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

/**
 * Header link to the main menu; finishes this menu on the way.
 */
class OtherAccountsMenu$1 implements View.OnClickListener {
	OtherAccountsMenu$1(OtherAccountsMenu menu) {
		this.menu = menu;
	}

	final OtherAccountsMenu menu;

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(menu.getApplicationContext(),
				MainMenuAct.class);
		menu.startActivity(intent);
		menu.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		menu.finish();
		menu.onStop();
	}

}
