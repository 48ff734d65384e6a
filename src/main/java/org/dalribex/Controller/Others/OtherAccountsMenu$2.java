package org.dalribex.Controller.Others;

import android.view.View;

/**
 * Header link back to the services menu through returnTo.
 */
class OtherAccountsMenu$2 implements View.OnClickListener {
	OtherAccountsMenu$2(OtherAccountsMenu menu) {
		this.menu = menu;
	}

	final OtherAccountsMenu menu;

	@Override
	public void onClick(View v) {
		menu.returnTo();
	}

}
