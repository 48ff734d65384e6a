package org.dalribex.Controller.Common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import org.dalribex.R;

/**
 * Keeps the screen on while the splash is shown.
 */
@SuppressWarnings("deprecation")
public class SplasherForm extends Activity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splasherform);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Handler() binds to this thread's looper, so run() executes on the UI thread 2000 ms
        // later, where starting an activity is allowed.
        new Handler().postDelayed(new Runnable() {
            /*
             * Showing splash screen with a timer. This will be useful when you
             * want to show case your app logo / company
             */

            @Override
            public void run() {
                Intent i;
                i = new Intent(SplasherForm.this, Login.class);

                startActivity(i);
                // The transition must follow startActivity to apply to this switch.
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

                // close this activity
                finish();

                SplasherForm.this.onStop();
            }
        }, 2000);

    }
}
