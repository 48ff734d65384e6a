package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

class CardAccAttachViewAct$2 implements View.OnClickListener {
	
			final CardAccAttachViewAct activity;
			
			CardAccAttachViewAct$2(CardAccAttachViewAct activity) {
				this.activity = activity;
			}
			
			@Override
			public void onClick(View arg0) {
				// opens the card menu and finishes this screen, so back navigation does not return
				// to it
				Intent intent = new Intent(activity.getApplicationContext(), CardMenuAct.class);
				activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
                
                activity.finish();
                activity.onStop();
			}
		}
