/*
 * Shows a contact screen whose labels keep the text from the layout and are only restyled here
 * with two asset fonts and fixed sizes. Three actions lead back to MainMenuAct: the back key, the
 * cancel button, and the underlined main-menu link. The back key and the cancel button go through
 * returnTo, while the link repeats the same steps inline. Each one starts the menu activity with
 * the ltr1/ltr2 animation pair and then finishes this activity, so the contact screen is not left
 * underneath the menu.
 */
package org.dalribex.Controller.Common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.R;

public class ContactUs extends Activity
{

    /**
     * Starts MainMenuAct, then sets the transition, then finishes this activity.
     * overridePendingTransition has to come after startActivity for the animation to apply to that
     * switch.
     */
    final void returnTo()
    {
        Intent Menu = new Intent(this, MainMenuAct.class);
        startActivity(Menu);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    /**
     * Override the Back Key Event
     */
    @Override
    public void onBackPressed() {
        returnTo();
    }

    /**
     * Create ContactUs Frame
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);
        // Keeps the display awake while the contact screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /***    Top Title   ***/
        Typeface tfTopHeader = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(tfTopHeader);

        /***     Main Menu Link Label  ***/
        Typeface tfDef = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(12);
        lblMainMenuHeader.setTypeface(tfDef);
        // Wraps the resource string so that a span can be attached to it.
        SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        // The span covers the range 0 to length(), so the whole label is underlined and reads as a
        // link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        lblMainMenuHeader.setText(content);

        // Uses the application context instead of the activity, but otherwise performs the same
        // steps as returnTo.
        lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent LMainBack = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(LMainBack);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        /***     Contact Center     ***/
        TextView lblContactCenter = (TextView) findViewById(R.id.lblContactCenter);
        lblContactCenter.setTextSize(12);
        lblContactCenter.setTypeface(tfDef);

        /***     E-Mail Address     ***/
        TextView lblEMailAddress = (TextView) findViewById(R.id.lblEMailAddress);
        lblEMailAddress.setTextSize(12);
        lblEMailAddress.setTypeface(tfDef);

        /***     SMS     ***/
        TextView lblSMS = (TextView) findViewById(R.id.lblSMS);
        lblSMS.setTextSize(12);
        lblSMS.setTypeface(tfDef);

        /***     Post Address     ***/
        TextView lblPostAddress = (TextView) findViewById(R.id.lblPostAddress);
        lblPostAddress.setTextSize(12);
        lblPostAddress.setTypeface(tfDef);

        /***     CopyRight header    ***/
        TextView txtCopyRight = (TextView) findViewById(R.id.copyRightText);
        txtCopyRight.setTextSize(13);
        txtCopyRight.setTypeface(tfDef);

        /***     Contact Us   ***/
        TextView lblContactUs = (TextView) findViewById(R.id.lblContactUs);
        lblContactUs.setTextSize(12);
        lblContactUs.setTypeface(tfDef);

        /***        Cancel Button    ***/
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15);
        btnCancel.setTypeface(tfDef);
        // Cancel has the same effect as the back key: the user returns to the main menu.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                returnTo();
            }
        });
    }

    /**
     * override onStop()
     **/
    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
