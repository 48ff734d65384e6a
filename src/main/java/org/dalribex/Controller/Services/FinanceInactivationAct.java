package org.dalribex.Controller.Services;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.WindowManager;
import android.widget.TextView;

import org.dalribex.R;

/**
 * Screen with links to the main menu and the services menu. Back returns to the services menu.
 */
public class FinanceInactivationAct extends Activity {
    /**
     * Opens ServicesMenuAct, plays the left-to-right transition and finishes this screen. The
     * transition call must follow startActivity to apply to it.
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
        // The screen stays on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView textView = (TextView) findViewById(R.id.lblTopHeader);
        textView.setTextSize(25.0f);
        textView.setTypeface(createFromAsset);
        // font1 is used only for the top header; every later label uses font2.
        createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        textView = (TextView) findViewById(R.id.lblMainMenuHeader);
        textView.setTextSize(12.0f);
        textView.setTypeface(createFromAsset);
        SpannableString spannableString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        // The whole text is underlined so the label reads as a link.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
        textView.setOnClickListener(new FinanceInactivationAct$1(this));
        textView = (TextView) findViewById(R.id.lblOtherServicesHeader);
        textView.setTextSize(12.0f);
        textView.setTypeface(createFromAsset);
        spannableString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
        textView.setOnClickListener(new FinanceInactivationAct$2(this));
        // This label gets no click listener, unlike the two links above.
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
}
