/*
 * Lets the user pick SMS or GPRS as the communication platform, stored through
 * CommunicationPlatform. The intent must carry a className extra of Login or SettingMenuAct; it
 * decides whether the breadcrumb links show and where returnTo goes back to. The two radio buttons
 * are kept exclusive by their own listeners, and each click stores the new platform at once.
 * Cancel and Back only navigate through returnTo, so a stored choice is kept.
 */
package org.dalribex.Controller.Setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.View;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Controller.Common.MainMenuAct;

public class CommunicationPlatformAct extends Activity {
    final void returnTo() {
        // From Login, the cid and pass extras received are passed back unchanged to the new Login
        // intent. Any other className starts nothing, but the activity still finishes.
        Intent intent = getIntent();
        if (intent.getStringExtra("className").equals("Login")) {
            Intent intent2 = new Intent(getApplicationContext(), Login.class);
            intent2.putExtra("cid", intent.getStringExtra("cid"));
            intent2.putExtra("pass", intent.getStringExtra("pass"));
            startActivity(intent2);
        } else if (intent.getStringExtra("className").equals("SettingMenuAct")) {
            startActivity(new Intent(getApplicationContext(), SettingMenuAct.class));
        }
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    public void onBackPressed() {
        returnTo();
    }

    public void onCreate(Bundle savedInstanceState) {
        // This ends up true only when the stored platform is SMS; see the stored-key branch below.
        boolean smsSelected = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainsetting);
        // Keeps the screen from sleeping while this settings page is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView topHeader = (TextView) findViewById(R.id.lblTopHeader);
        topHeader.setTextSize(25.0f);
        topHeader.setTypeface(font);
        font = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        // When reached from the settings menu, this branch shows the main-menu and settings
        // breadcrumbs with their two images and sizes the page header at 13sp. When reached from
        // Login, none of these are shown and the header is 15sp.
        if (getIntent().getStringExtra("className").equals("SettingMenuAct")) {
            TextView mainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
            mainMenuHeader.setVisibility(View.VISIBLE);
            mainMenuHeader.setTextSize(13.0f);
            mainMenuHeader.setTypeface(font);
            SpannableString underLined = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
            underLined.setSpan(new UnderlineSpan(), 0, underLined.length(), 0);
            mainMenuHeader.setText(underLined);
            mainMenuHeader.setOnClickListener(new MainMenuLink(this));
            ((ImageView) findViewById(R.id.fleshImg1)).setVisibility(View.VISIBLE);
            TextView settingMenuHeader = (TextView) findViewById(R.id.lblSettingMenuHeader);
            settingMenuHeader.setVisibility(View.VISIBLE);
            settingMenuHeader.setTextSize(13.0f);
            settingMenuHeader.setTypeface(font);
            underLined = new SpannableString(getApplicationContext().getResources().getString(R.string.lblSetting));
            underLined.setSpan(new UnderlineSpan(), 0, underLined.length(), 0);
            settingMenuHeader.setText(underLined);
            settingMenuHeader.setOnClickListener(new SettingMenuLink(this));
            ((ImageView) findViewById(R.id.fleshImg2)).setVisibility(View.VISIBLE);
            // The variable is reused here for the page header label.
            mainMenuHeader = (TextView) findViewById(R.id.lblComPlat);
            mainMenuHeader.setTextSize(13.0f);
            mainMenuHeader.setTypeface(font);
        } else {
            topHeader = (TextView) findViewById(R.id.lblComPlat);
            topHeader.setTextSize(15.0f);
            topHeader.setTypeface(font);
        }
        Button cancelBtn = (Button) findViewById(R.id.btnCancel);
        cancelBtn.setTextSize(15.0f);
        cancelBtn.setTypeface(font);
        // Cancel goes back through returnTo, the same as the Back key.
        cancelBtn.setOnClickListener(new CancelButton(this));
        RadioButton radioSms = (RadioButton) findViewById(R.id.radioSMS);
        radioSms.setTextSize(15.0f);
        radioSms.setTypeface(font);
        RadioButton radioGPRS = (RadioButton) findViewById(R.id.radioGprs);
        radioGPRS.setTextSize(15.0f);
        radioGPRS.setTypeface(font);
        topHeader = (TextView) findViewById(R.id.copyRightText);
        topHeader.setTextSize(13.0f);
        topHeader.setTypeface(font);
        // With a stored key, each button is checked exactly when it matches the stored platform.
        // Stored GPRS: GPRS is checked, smsSelected becomes false, and SMS is unchecked. Stored
        // SMS: SMS is checked twice and GPRS is unchecked.
        if (CommunicationPlatform.HasPlatformKey(this)) {
            if (CommunicationPlatform.getPlatform(this).equals(Platform.GPRS)) {
                radioGPRS.setChecked(true);
            } else {
                radioGPRS.setChecked(false);
            }
            if (CommunicationPlatform.getPlatform(this).equals(Platform.SMS)) {
                radioSms.setChecked(true);
            } else {
                smsSelected = false;
            }
            radioSms.setChecked(smsSelected);
        } else {
            // No stored choice yet: default to GPRS
            radioSms.setChecked(false);
            // The default is also written to storage, so the next visit takes the stored-key
            // branch.
            radioGPRS.setChecked(true);
            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
        }
        radioSms.setOnClickListener(new SmsChoice(this));
        radioGPRS.setOnClickListener(new GprsChoice(this));
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * MainMenuLink and SettingMenuLink open their target screen directly, bypassing returnTo and
     * the className check, and finish this activity.
     */
    static class MainMenuLink implements View.OnClickListener {
        final CommunicationPlatformAct activity;

        MainMenuLink(CommunicationPlatformAct communicationPlatformAct) {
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

    static class SettingMenuLink implements View.OnClickListener {
        final CommunicationPlatformAct activity;

        SettingMenuLink(CommunicationPlatformAct communicationPlatformAct) {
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

    static class CancelButton implements View.OnClickListener {
        final CommunicationPlatformAct activity;

        CancelButton(CommunicationPlatformAct communicationPlatformAct) {
            this.activity = communicationPlatformAct;
        }

        public void onClick(View view) {
            this.activity.returnTo();
        }
    }

    static class SmsChoice implements View.OnClickListener {
        final CommunicationPlatformAct activity;

        SmsChoice(CommunicationPlatformAct communicationPlatformAct) {
            this.activity = communicationPlatformAct;
        }

        public void onClick(View view) {
            ((RadioButton) this.activity.findViewById(R.id.radioGprs)).setChecked(false);
            // The GPRS button is cleared by hand before saving, which keeps the pair exclusive;
            // the clicked SMS button checks itself.
            CommunicationPlatform.setPlatform(this.activity.getApplicationContext(), Platform.SMS);
        }
    }

    static class GprsChoice implements View.OnClickListener {
        final CommunicationPlatformAct activity;

        GprsChoice(CommunicationPlatformAct communicationPlatformAct) {
            this.activity = communicationPlatformAct;
        }

        public void onClick(View view) {
            ((RadioButton) this.activity.findViewById(R.id.radioSMS)).setChecked(false);
            // Mirrors SmsChoice: clears the SMS button and stores GPRS.
            CommunicationPlatform.setPlatform(this.activity.getApplicationContext(), Platform.GPRS);
        }
    }
}
