package org.dalribex.Controller.Card;

import android.view.View;

class CardAccAttachViewAct$4 implements View.OnClickListener {
	
			final CardAccAttachViewAct activity;
			
			CardAccAttachViewAct$4(CardAccAttachViewAct activity) {
				this.activity = activity;
			}
			
			@Override
			public void onClick(View v) {
				// same path as the back key, both use returnTo
				activity.returnTo();
			}
		}
