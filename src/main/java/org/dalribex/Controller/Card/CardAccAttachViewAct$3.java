package org.dalribex.Controller.Card;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

class CardAccAttachViewAct$3 implements View.OnClickListener {
	
			final CardAccAttachViewAct activity;
			
			CardAccAttachViewAct$3(CardAccAttachViewAct activity) {
				this.activity = activity;
			}
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity.getApplicationContext(), CardAct.class);
				// reads the static card field, so CardAct gets the number last loaded by onCreate
				intent.putExtra("card", CardAccAttachViewAct.card);
				activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
                
                activity.finish();
                activity.onStop();
			}
		}
