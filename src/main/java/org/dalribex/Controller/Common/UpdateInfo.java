package org.dalribex.Controller.Common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.R;

@SuppressWarnings("deprecation")
public class UpdateInfo extends Activity {

    /**
     * Shared exit path: opens the main menu with the left-to-right transition and then finishes
     * this screen, so it is not left on the back stack.
     */
    final void returnTo() {
        startActivity(new Intent(this, MainMenuAct.class));
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen; it goes explicitly to the main menu.
        returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateinfo);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // font1 is used only for the header; font2 styles the remaining text views and the button.
        Typeface custom_font1 = Typeface.createFromAsset(getAssets(),
                "fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(custom_font1);
        Typeface custom_font2 = Typeface.createFromAsset(getAssets(),
                "fonts/font2.ttf");
        TextView txtcontent = (TextView) findViewById(R.id.txtContent);
        txtcontent.setTextSize(15);
        txtcontent.setTypeface(custom_font2);
        TextView lblcopy = (TextView) findViewById(R.id.copyRightText);
        lblcopy.setTextSize(13);
        lblcopy.setTypeface(custom_font2);
        Button btnAgree = (Button) findViewById(R.id.btnAgree);
        btnAgree.setTextSize(15);
        btnAgree.setTypeface(custom_font2);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnTo();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
