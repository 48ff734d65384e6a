/*
 * Shows a screen made up of a header, an underlined close label and an old-version text, all
 * styled with asset fonts. Its only action is closing. The back key, the close label and the close
 * image button all call CloseAlert, which builds a confirmation dialog. Confirming clears
 * Login.isAlive and finishes the activity, while cancelling dismisses the dialog and drops the
 * reference to it.
 */
package org.dalribex.Controller.Common;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.R;

public class DownloadNewVersion extends Activity
{	
	/**
	 * Holds the dialog most recently built by CloseAlert; the button handlers act on whatever this
	 * field refers to at click time.
	 */
	CustomAlertDialog customAlertDialog;
	
	/** Closing The Application Alert **/
    final void CloseAlert()
    {
		// Builds a new yes/cancel confirmation on every call, with its texts taken from string
		// resources.
		customAlertDialog = new CustomAlertDialog(DownloadNewVersion.this);
		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() 
     	{
    		public void onClick(View v) 
    		{
    			customAlertDialog.dismiss();
				// Clears the shared flag on Login before finishing, so code that reads
				// Login.isAlive sees false after the user confirms.
				Login.isAlive = false;
				finish();
				onStop();
    		}
		});
		customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() 
     	{
    		public void onClick(View v) 
    		{
    			customAlertDialog.dismiss();
    			// Drops the reference after dismissing; the next CloseAlert call builds its own
    			// dialog regardless.
    			customAlertDialog = null;
    		}
		});
		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
		customAlertDialog.getTitle().setText(getString(R.string.ConfirmClose));
		customAlertDialog.show();
    }

	/**
	 * Override the Back Key Event
	 */
	@Override
	public void onBackPressed()
	{
		CloseAlert();
	}
	
    /**	Create Download New Version Page Frame	**/
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadnewversion);
        // Keeps the display awake while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /***	Top Title	***/
        Typeface tfTopHeader = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView)findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(tfTopHeader);
        
        Typeface tfDef = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        /***		Header Label		***/
        TextView lblHeader = (TextView)findViewById(R.id.lblHeader);
        lblHeader.setTextSize(15);
        lblHeader.setTypeface(tfDef);
        
        TextView lblClose = (TextView)findViewById(R.id.lblClose);
        lblClose.setTextSize(15);
        lblClose.setTypeface(tfDef);
        // The close label takes its text from the close resource, not from the layout, so that the
        // text can be underlined.
        SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.close));
        // The underline covers the range 0 to length(), which is the whole label.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        lblClose.setText(content);
        // The text label and the image button below lead to the same confirmation.
        lblClose.setOnClickListener(new View.OnClickListener() 
     	{
    		public void onClick(View v) 
    		{
    			CloseAlert();
    		}
		});
        
        TextView txtOldVersion = (TextView)findViewById(R.id.txtOldVersion);
        txtOldVersion.setTextSize(15);
        txtOldVersion.setTypeface(tfDef);
       
        ImageButton btnClose = (ImageButton)findViewById(R.id.btnClose);
     	btnClose.setOnClickListener(new View.OnClickListener() 
     	{
    		public void onClick(View v) 
    		{
    			CloseAlert();
    		}
		});
    }

	/**  override onStop() **/
    @Override
	protected void onStop() 
	{  
		super.onStop();
	}
}
