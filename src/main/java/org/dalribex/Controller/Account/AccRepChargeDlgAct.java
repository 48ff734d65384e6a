/*
 * Modal dialog that asks how many charge records to show and passes the choice back to the reports
 * menu activity. onCreate styles the title and buttons and fills the spinner with count options
 * chosen by the stored communication platform. The view button builds a BillChargeTransaction
 * carrying the selected count and calls DoSelectCharge on the owning activity, while cancel only
 * dismisses. The back key is ignored, so only these two buttons close the dialog.
 */
package org.dalribex.Controller.Account;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class AccRepChargeDlgAct extends Dialog implements OnClickListener {
	/** instance variables */
	private Button yes;
	private Button no;
	/**
	 * Must be an AccRepMenuAct, because onClick casts it to that type to deliver the result.
	 */
	private Activity myActivity;
	
	public AccRepChargeDlgAct(Activity activity) {
		super(activity);
		myActivity = activity;
	}

	/**
	 * Empty body swallows the back key, so the dialog can only be closed with its buttons.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		/** yes button */
		case R.id.invoiceViewBtn:
			dismiss();
			
			/** build invoice transaction */
			Spinner spinner = (Spinner) findViewById(R.id.accountInvoiceNumSpinner);
			// Every spinner entry is a numeric string from the lists built in onCreate, so
			// Integer.valueOf parses it; e.g. selecting "10" sets the count to 10.
			String invNum = spinner.getSelectedItem().toString();
			BillChargeTransaction invoiceTrans = new BillChargeTransaction();
			invoiceTrans.setCount(Integer.valueOf(invNum));
			
			/** invoke callback */
			AccRepMenuAct ac = (AccRepMenuAct) myActivity;
			ac.DoSelectCharge(invoiceTrans);
			break;
			
		/** NO button */
		case R.id.cancelBtn:
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accinvnumdlg);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		yes = (Button) findViewById(R.id.invoiceViewBtn);
		no = (Button) findViewById(R.id.cancelBtn);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		
		Typeface tfFont2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf"); 
		
		TextView invoiceNumTitle = (TextView) findViewById(R.id.invoiceNumTitle);
		invoiceNumTitle.setText(myActivity.getString(R.string.reportCount));
		invoiceNumTitle.setTextSize(15);
		invoiceNumTitle.setTypeface(tfFont2);
		
		Button viewInvoicesBtn = (Button) findViewById(R.id.invoiceViewBtn);
		viewInvoicesBtn.setText(myActivity.getString(R.string.btnReportView));
		viewInvoicesBtn.setTextSize(12);
		viewInvoicesBtn.setTypeface(tfFont2);
		
		Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
		cancelBtn.setTextSize(12);
		cancelBtn.setTypeface(tfFont2);
		
		/** setup invoice counts */
        List<String> list = new ArrayList<String>();
        Platform platform = CommunicationPlatform.getPlatform(this.getContext());
        // A NULL platform is replaced by GPRS and saved through setPlatform, so later reads also
        // find GPRS.
        if (platform.equals(Platform.NULL))
        {	CommunicationPlatform.setPlatform(this.getContext(),Platform.GPRS);
        	platform = Platform.GPRS;
        }
        
        // GPRS offers 5, 10, 20 or 30 records, and any other platform offers 1, 2 or 3; the first
        // entry of the list becomes the default selection.
        if (platform.equals(Platform.GPRS))
        {
        	list.add("5");
        	list.add("10");
        	list.add("20");
        	list.add("30");
 
        }
        else
        {
        	list.add("1");
        	list.add("2");
        	list.add("3");
        }
        
	    Spinner spinner = (Spinner) this.findViewById(R.id.accountInvoiceNumSpinner);
        DropDownAdapter inSpinnerAdapter = new DropDownAdapter(this.getContext(), R.layout.spinnerlayout, list, 20);
        inSpinnerAdapter.setDropDownViewResource(R.layout.spinnerlayout);
	    spinner.setAdapter(inSpinnerAdapter);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
