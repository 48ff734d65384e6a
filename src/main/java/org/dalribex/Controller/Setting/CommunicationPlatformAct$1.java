package org.dalribex.Controller.Setting;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

/**
 * Link to the main menu. It ignores className and finishes this screen.
 */
class CommunicationPlatformAct$1 implements View.OnClickListener {
    final CommunicationPlatformAct activity;

    CommunicationPlatformAct$1(CommunicationPlatformAct communicationPlatformAct) {
        this.activity = communicationPlatformAct;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), MainMenuAct.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        this.activity.finish();
        this.activity.onStop();
    }
}
