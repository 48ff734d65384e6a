package org.dalribex.Controller.Setting;

import android.view.View;
import android.widget.RadioButton;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

class CommunicationPlatformAct$5 implements View.OnClickListener {
    final CommunicationPlatformAct activity;

    CommunicationPlatformAct$5(CommunicationPlatformAct communicationPlatformAct) {
        this.activity = communicationPlatformAct;
    }

    /**
     * Unchecks SMS by hand and stores GPRS. Clicking an already checked GPRS stores it again.
     */
    public void onClick(View view) {
        ((RadioButton) this.activity.findViewById(R.id.radioSMS)).setChecked(false);
        CommunicationPlatform.setPlatform(this.activity.getApplicationContext(), Platform.GPRS);
    }
}
