/*
 * Dialog over the report menu that asks how many charge records to list. The spinner choices
 * depend on the stored communication platform, and a missing platform is saved as GPRS on first
 * show. Confirming parses the chosen count into a new transaction and passes it to the host
 * activity.
 */
package org.dalribex.Controller.Report;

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

public class ReportChargeDlgAct extends Dialog implements android.view.View.OnClickListener   {

	private Button yes, no;
	/**
	 * Host activity; the confirm branch casts it to ReportMenuAct, so the dialog must be opened
	 * from that screen.
	 */
	private Activity myActivity;
	
	public ReportChargeDlgAct(Activity act)
	{
		super(act);
		this.myActivity = act;
	}
	
	/**
	 * The empty body ignores the back key, so only the two buttons can close the dialog.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
	    	case R.id.cancelBtn:
	    		dismiss();
	        	break;
	    	case R.id.invoiceViewBtn:
	    		dismiss();
	    		Spinner spinner = (Spinner) findViewById(R.id.accountInvoiceNumSpinner);
	    		// Every spinner entry is a numeric string added in onCreate, so Integer.valueOf
	    		// below always parses; the new transaction carries only this count.
	    		String selectedValue = spinner.getSelectedItem().toString();
	    		BillChargeTransaction bt = new BillChargeTransaction();
	    		bt.setCount(Integer.valueOf(selectedValue));
	    		((ReportMenuAct)myActivity).DoSelectCharge(bt);

	        	break;
		}	   
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.accinvnumdlg);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		yes = (Button) findViewById(R.id.invoiceViewBtn);
	    no = (Button) findViewById(R.id.cancelBtn);

	   	yes.setOnClickListener(this);
	   	no.setOnClickListener(this);

    	Typeface myfont2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");

	   	TextView myTextField3 = (TextView) findViewById(R.id.invoiceNumTitle);
		myTextField3.setText(myActivity.getString(R.string.reportCount));
		myTextField3.setTextSize(15f);
		myTextField3.setTypeface(myfont2);

		Button viewReport = (Button) findViewById(R.id.invoiceViewBtn);
		viewReport.setText(myActivity.getString(R.string.btnReportView));
		viewReport.setTextSize(12f);
		viewReport.setTypeface(myfont2);

		Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
		cancelBtn.setTextSize(12f);
		cancelBtn.setTypeface(myfont2);

		Spinner spinner = (Spinner) findViewById(R.id.accountInvoiceNumSpinner);
		List<String> list = new ArrayList<String>();

		Platform platform = CommunicationPlatform.getPlatform(getContext());
		// A NULL platform is stored as GPRS so that later reads agree with the list shown here.
		if (platform.equals(Platform.NULL))
		{
			CommunicationPlatform.setPlatform(getContext(), Platform.GPRS);
			platform = Platform.GPRS;
		}

		// GPRS offers 5, 10, 20 or 30 records; any other platform offers only 1 to 3.
		if (platform.equals(Platform.GPRS)) {
			list.add("5");
			list.add("10");
			list.add("20");
			list.add("30");
		} else {
			list.add("1");
			list.add("2");
			list.add("3");
		}

		DropDownAdapter spinnerArrayAdapter = new DropDownAdapter( getContext() ,R.layout.spinnerlayout, list , 20);
		spinnerArrayAdapter.setDropDownViewResource(R.layout.spinnerlayout);
		spinner.setAdapter(spinnerArrayAdapter);


	}
	
    @Override
    protected void onStop() {
    	super.onStop();    	
    }
	
	
}
