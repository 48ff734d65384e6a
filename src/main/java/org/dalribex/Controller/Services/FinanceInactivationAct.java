/*
 * Shows a fixed screen with styled headers and two underlined breadcrumb links, and keeps the
 * display on while it is open. The main-menu link opens MainMenuAct. The other-services link and
 * the Back key both go through returnTo, which opens ServicesMenuAct. Every route starts its
 * target with the left-to-right animation pair and finishes this activity.
 */
package org.dalribex.Controller.Services;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.WindowManager;
import android.widget.TextView;
import android.view.View;

import org.dalribex.R;
import org.dalribex.Controller.Common.MainMenuAct;

public class FinanceInactivationAct extends Activity {
    /**
     * Shared by onBackPressed and ServicesMenuLink, so both exits leave the same way.
     */
    final void returnTo() {
        startActivity(new Intent(getApplicationContext(), ServicesMenuAct.class));
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    public void onBackPressed() {
        returnTo();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financeinactivation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // font1 styles only the top header; every later label reuses font2, which is loaded once
        // below.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView textView = (TextView) findViewById(R.id.lblTopHeader);
        textView.setTextSize(25.0f);
        textView.setTypeface(createFromAsset);
        createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        textView = (TextView) findViewById(R.id.lblMainMenuHeader);
        textView.setTextSize(12.0f);
        textView.setTypeface(createFromAsset);
        SpannableString spannableString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        // The underline spans the whole resource string, from 0 to its length, so the label reads
        // as a link.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
        textView.setOnClickListener(new MainMenuLink(this));
        textView = (TextView) findViewById(R.id.lblOtherServicesHeader);
        textView.setTextSize(12.0f);
        textView.setTypeface(createFromAsset);
        spannableString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
        textView.setOnClickListener(new ServicesMenuLink(this));
        // The current-page header gets the font and size but no underline or click listener.
        textView = (TextView) findViewById(R.id.lblFinanceInactMenuHeader);
        textView.setTextSize(12.0f);
        textView.setTypeface(createFromAsset);
        textView = (TextView) findViewById(R.id.copyRightText);
        textView.setTextSize(13.0f);
        textView.setTypeface(createFromAsset);
    }

    protected void onStop() {
        super.onStop();
    }

    static class MainMenuLink implements View.OnClickListener {
        final FinanceInactivationAct activity;

        MainMenuLink(FinanceInactivationAct financeInactivationAct) {
            this.activity = financeInactivationAct;
        }

        /**
         * Unlike returnTo, this link skips the services menu and goes straight to the main menu.
         */
        public void onClick(View view) {
            Intent intent = new Intent(this.activity.getApplicationContext(), MainMenuAct.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            this.activity.finish();
            this.activity.onStop();
        }
    }

    static class ServicesMenuLink implements View.OnClickListener {
        final FinanceInactivationAct activity;

        ServicesMenuLink(FinanceInactivationAct financeInactivationAct) {
            this.activity = financeInactivationAct;
        }

        public void onClick(View view) {
            this.activity.returnTo();
        }
    }
}
