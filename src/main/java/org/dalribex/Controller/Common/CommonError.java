/*
 * Shows an error screen whose topic and description come from the launching Intent's "topicText"
 * and "errorText" extras, and styles every label with one of two fonts loaded from assets. The
 * screen can only be left through CloseAlert, which both the back key and the close image button
 * call. CloseAlert asks for confirmation in a CustomAlertDialog. Confirming clears Login.isAlive
 * and finishes the activity, while cancelling only dismisses the dialog.
 */
package org.dalribex.Controller.Common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.R;

public class CommonError extends Activity
{	
	/**
	 * Holds the dialog most recently built by CloseAlert; both button handlers act on whatever
	 * this field refers to when they are clicked.
	 */
	CustomAlertDialog customAlertDialog;
		
	/** Closing The Application Alert **/
    final void CloseAlert()
    {
		// Builds a fresh yes/cancel confirmation on each call; the button texts and title come
		// from string resources.
		customAlertDialog = new CustomAlertDialog(CommonError.this);
		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() 
     	{
    		public void onClick(View v) 
    		{
    			customAlertDialog.dismiss();
				// Clears the shared flag on Login before finishing, so any code that checks
				// Login.isAlive sees false once this screen is confirmed closed.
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
    			// dialog in any case.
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
	
    /**	Create CommonError Frame	**/
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.commonerror);
        // Keeps the display awake for as long as this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /***	Top Title	***/
        Typeface tfTopHeader = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView)findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(tfTopHeader);
        
        /***		Header Label		***/
        Typeface tfDef = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblHeader = (TextView)findViewById(R.id.lblHeader);
        lblHeader.setTextSize(15);
        lblHeader.setTypeface(tfDef);
        
        Intent iIntent = getIntent();
        
        /***		Topic Text	***/
        TextView txtTopic = (TextView)findViewById(R.id.txtTopic);
        // getStringExtra returns null when the extra was not supplied, and the TextView then shows
        // empty text.
        txtTopic.setText(iIntent.getStringExtra("topicText"));
        txtTopic.setTextSize(15);
        txtTopic.setTypeface(tfDef);
        
        /***		Description Text	***/
        TextView txtDescription = (TextView)findViewById(R.id.txtDescription);
        txtDescription.setTextSize(15);
        txtDescription.setTypeface(tfDef);
        // The description text is taken from the "errorText" extra, the same way the topic is
        // taken from "topicText".
        txtDescription.setText(iIntent.getStringExtra("errorText"));
        
        /***		lblClose	**/        
        TextView lblClose = (TextView)findViewById(R.id.lblClose);
        lblClose.setTextSize(15);
        lblClose.setTypeface(tfDef);
       
        ImageButton btnClose = (ImageButton)findViewById(R.id.btnClose);
     	// The image button leads to the same confirmation as the back key, so every exit path asks
     	// first.
     	btnClose.setOnClickListener(new View.OnClickListener() 
     	{
    		public void onClick(View v) 
    		{
    			CloseAlert();
    		}
		});
    }

	/**  override onStop()  **/
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
