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

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

/**
 * Lets the user pick SMS or GPRS, stored through CommunicationPlatform. Each radio click saves at
 * once. The "className" extra names the screen that opened this one and must be set.
 */
public class CommunicationPlatformAct extends Activity {
    final void returnTo() {
        // Without a "className" extra, the equals call throws.
        Intent intent = getIntent();
        if (intent.getStringExtra("className").equals("Login")) {
            Intent intent2 = new Intent(getApplicationContext(), Login.class);
            // "cid" and "pass" are passed back to Login exactly as received.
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
        boolean smsSelected = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainsetting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView topHeader = (TextView) findViewById(R.id.lblTopHeader);
        topHeader.setTextSize(25.0f);
        topHeader.setTypeface(font);
        font = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        // When opened from SettingMenuAct, the links and arrows are shown and the title uses 13sp.
        // Otherwise only the title is shown, at 15sp.
        if (getIntent().getStringExtra("className").equals("SettingMenuAct")) {
            TextView mainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
            mainMenuHeader.setVisibility(0);
            mainMenuHeader.setTextSize(13.0f);
            mainMenuHeader.setTypeface(font);
            SpannableString underLined = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
            underLined.setSpan(new UnderlineSpan(), 0, underLined.length(), 0);
            mainMenuHeader.setText(underLined);
            mainMenuHeader.setOnClickListener(new CommunicationPlatformAct$1(this));
            ((ImageView) findViewById(R.id.fleshImg1)).setVisibility(0);
            TextView settingMenuHeader = (TextView) findViewById(R.id.lblSettingMenuHeader);
            settingMenuHeader.setVisibility(0);
            settingMenuHeader.setTextSize(13.0f);
            settingMenuHeader.setTypeface(font);
            underLined = new SpannableString(getApplicationContext().getResources().getString(R.string.lblSetting));
            underLined.setSpan(new UnderlineSpan(), 0, underLined.length(), 0);
            settingMenuHeader.setText(underLined);
            settingMenuHeader.setOnClickListener(new CommunicationPlatformAct$2(this));
            ((ImageView) findViewById(R.id.fleshImg2)).setVisibility(0);
            // The mainMenuHeader variable is reused here for the platform title.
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
        cancelBtn.setOnClickListener(new CommunicationPlatformAct$3(this));
        RadioButton radioSms = (RadioButton) findViewById(R.id.radioSMS);
        radioSms.setTextSize(15.0f);
        radioSms.setTypeface(font);
        RadioButton radioGPRS = (RadioButton) findViewById(R.id.radioGprs);
        radioGPRS.setTextSize(15.0f);
        radioGPRS.setTypeface(font);
        topHeader = (TextView) findViewById(R.id.copyRightText);
        topHeader.setTextSize(13.0f);
        topHeader.setTypeface(font);
        // Each radio is set from the stored value. If the stored platform is neither SMS nor GPRS,
        // both end unchecked.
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
            radioGPRS.setChecked(true);
            // The default is saved as well, so later reads find GPRS stored.
            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
        }
        // These handlers uncheck the other radio and save the choice immediately. Cancel does not
        // undo it.
        radioSms.setOnClickListener(new CommunicationPlatformAct$4(this));
        radioGPRS.setOnClickListener(new CommunicationPlatformAct$5(this));
    }

    protected void onStop() {
        super.onStop();
    }
}
