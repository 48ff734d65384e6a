package org.dalribex.Controller.Setting;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

/**
 * Link back to the settings menu. It is visible only when opened from SettingMenuAct, so no
 * className check is needed.
 */
class CommunicationPlatformAct$2 implements View.OnClickListener {
    final CommunicationPlatformAct activity;

    CommunicationPlatformAct$2(CommunicationPlatformAct communicationPlatformAct) {
        this.activity = communicationPlatformAct;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), SettingMenuAct.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        this.activity.finish();
        this.activity.onStop();
    }
}
