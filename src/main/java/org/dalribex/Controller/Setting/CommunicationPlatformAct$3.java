package org.dalribex.Controller.Setting;

import android.view.View;

/**
 * Cancel acts like back; the saved platform stays as chosen.
 */
class CommunicationPlatformAct$3 implements View.OnClickListener {
    final CommunicationPlatformAct activity;

    CommunicationPlatformAct$3(CommunicationPlatformAct communicationPlatformAct) {
        this.activity = communicationPlatformAct;
    }

    public void onClick(View view) {
        this.activity.returnTo();
    }
}
