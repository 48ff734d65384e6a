package org.dalribex.Controller.Setting;

import android.view.View;
import android.widget.RadioButton;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

class CommunicationPlatformAct$4 implements View.OnClickListener {
    final CommunicationPlatformAct activity;

    CommunicationPlatformAct$4(CommunicationPlatformAct communicationPlatformAct) {
        this.activity = communicationPlatformAct;
    }

    /**
     * Unchecks GPRS by hand and stores SMS. Clicking an already checked SMS stores it again.
     */
    public void onClick(View view) {
        ((RadioButton) this.activity.findViewById(R.id.radioGprs)).setChecked(false);
        CommunicationPlatform.setPlatform(this.activity.getApplicationContext(), Platform.SMS);
    }
}
