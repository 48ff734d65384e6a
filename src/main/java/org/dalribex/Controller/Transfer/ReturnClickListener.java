/*
 * Click listener that hands control to returnTo on the SatnaTransfer activity it was built with.
 */
package org.dalribex.Controller.Transfer;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
	final SatnaTransfer satnaTransfer;

	ReturnClickListener(SatnaTransfer satnaTransfer) {
		this.satnaTransfer = satnaTransfer;
	}

	@Override
	public void onClick(View v) {
		satnaTransfer.returnTo();
	}
}
