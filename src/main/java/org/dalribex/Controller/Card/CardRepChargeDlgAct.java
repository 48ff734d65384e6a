/*
 * Shows a dialog where the user picks how many top-up reports to fetch, then hands that choice to
 * the menu screen that opened it. onCreate builds and styles the layout with an asset font, and
 * fills the spinner with batch sizes that depend on the stored communication platform. Confirming
 * reads the chosen entry, wraps it in a BillChargeTransaction and calls DoSelectCharge on the
 * host. Cancelling only dismisses the dialog.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.DropDownAdapter;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

/**
 * Dialog for choosing how many top-up reports to request. The host activity must be a
 * CardRepMenuAct, because confirming casts myActivity to it.
 */
public class CardRepChargeDlgAct extends Dialog implements android.view.View.OnClickListener 
{
	/**
	 * Used to read string resources and as the target of the callback when the user confirms.
	 */
	private Activity myActivity;
    private Button yes;
    private Button no;

    public CardRepChargeDlgAct(Activity mActivity) 
    {
		super(mActivity);
		myActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
	    // Must be called before setContentView, because window features cannot be requested after
	    // content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardinvnumdlg);
	    // Keeps the display awake while the dialog is open.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The same two views are looked up again below as buttonY and buttonN. The click listeners
		// set here stay in force, because they are the same view objects.
		yes = (Button) findViewById(R.id.invoiceViewBtn);
	    no = (Button) findViewById(R.id.cancelBtn);
	    yes.setOnClickListener(this);
	    no.setOnClickListener(this);
	    // The font is loaded from assets each time the dialog is created, and is shared by the
	    // title and both buttons.
	    Typeface myTf = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");
	    final TextView txtTitle = (TextView)findViewById(R.id.invoiceNumTitle);
	    txtTitle.setText(myActivity.getString(R.string.reportCount));
	    txtTitle.setTextSize(15);
	    txtTitle.setTypeface(myTf);
	    
	    final Button buttonY = (Button)findViewById(R.id.invoiceViewBtn);
	    buttonY.setText(myActivity.getString(R.string.btnReportView));
	    buttonY.setTextSize(12);
	    buttonY.setTypeface(myTf);
	    
	    final Button buttonN = (Button)findViewById(R.id.cancelBtn);
	    buttonN.setTextSize(12);
	    buttonN.setTypeface(myTf);
	    
	    final Spinner invoiceSpinner = (Spinner) findViewById(R.id.cardInvoiceNumSpinner);
	    
	    List<String> invoiceList = new ArrayList<String>();
	    
	    Platform platform = CommunicationPlatform.getPlatform(getContext());
	    // An unset platform defaults to GPRS, and that choice is saved so later reads see GPRS
	    // too.
	    if(platform.equals(Platform.NULL))
	    {
	    	CommunicationPlatform.setPlatform(getContext(), Platform.GPRS);
	    	platform = Platform.GPRS;
	    }
	    
	    // GPRS offers larger batch sizes (5 to 30). Every other platform is limited to 1 to 3.
	    if(platform.equals(Platform.GPRS))
	    {
			invoiceList.add("5");
			invoiceList.add("10");
			invoiceList.add("20");
			invoiceList.add("30");
	    }
	    else
	    {
			invoiceList.add("1");
			invoiceList.add("2");
			invoiceList.add("3");
	    }
	    
    	// The same row layout is used for the closed spinner and for its drop-down rows.
    	DropDownAdapter classAdapter = new DropDownAdapter(getContext(), R.layout.spinnerlayout, invoiceList, 20);
    	classAdapter.setDropDownViewResource(R.layout.spinnerlayout);
		invoiceSpinner.setAdapter(classAdapter);
    }
    
    @Override
    public void onClick(View v) 
    {
    	switch (v.getId()) 
    	{
    	   case R.id.invoiceViewBtn:
    		   // The dialog is dismissed before the callback runs, so it is already closing when
    		   // the menu opens its waiting dialog.
    		   dismiss();
    		   Spinner spinnerClass = (Spinner) findViewById(R.id.cardInvoiceNumSpinner);
    		   // Every list entry is a plain integer string, so the parse below cannot fail on
    		   // these values.
    		   String count = spinnerClass.getSelectedItem().toString();
    		   BillChargeTransaction myTransaction = new BillChargeTransaction();
    		   // The new transaction carries only the count. DoSelectCharge receives it as the
    		   // request.
    		   myTransaction.setCount(Integer.valueOf(count));
    		   ((CardRepMenuAct) myActivity).DoSelectCharge(myTransaction);
    		   break;
    	   // Cancel sends nothing. The isCharge value that the menu set before opening this dialog
    	   // is left unchanged.
    	   case R.id.cancelBtn:
    		   dismiss();
    		   break;
    	   default:
    		   break;
    	}
    }

    /**
     * Only defers to the base class.
     */
    @Override
    protected void onStop()
    {
 	   super.onStop();
    }

    /**
     * Left empty so the back key does not close the dialog. Only the two buttons dismiss it.
     */
    @Override
    public void onBackPressed() 
    {
    	
    }
}
