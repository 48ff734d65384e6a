/*
 * Asks how many bill payment records to show and hands the choice to the owning report menu.
 * onCreate wires both buttons to this dialog's onClick and fills the spinner with count options
 * chosen by the saved communication platform. Choosing view wraps the picked count in a new
 * BillPaymentTransaction and passes it to ReportMenuAct.DoSelectBill, while cancel just closes the
 * dialog.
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

import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.DropDownAdapter;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

public class ReportBillDlgAct extends Dialog implements
android.view.View.OnClickListener {

	private Button    yes,no;
	/**
	 * Owning activity. onClick casts it to ReportMenuAct, so the dialog must be created from that
	 * activity.
	 */
	private Activity myActivity;
	
	public ReportBillDlgAct(Activity activity) 
	{
		super(activity);
		myActivity=activity;
	}
	
	/**
	 * The empty override keeps the back key from closing the dialog, so only the two buttons can
	 * close it.
	 */
	@Override
	public void onBackPressed() {
		
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		
		case R.id.invoiceViewBtn :
			dismiss();
			// Every spinner entry is one of the numeric strings added in onCreate, so
			// Integer.valueOf always gets a number.
			String AccountInvoiceNum=((Spinner)findViewById(R.id.accountInvoiceNumSpinner)).getSelectedItem().toString();
			BillPaymentTransaction trans=new BillPaymentTransaction();
			trans.setCount(Integer.valueOf(AccountInvoiceNum));
			((ReportMenuAct)myActivity).DoSelectBill(trans);			
			break;
			
		case R.id.cancelBtn   :
			dismiss();
			break;
			
		default: break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accinvnumdlg);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		yes=(Button) findViewById(R.id.invoiceViewBtn);
		no=(Button)  findViewById(R.id.cancelBtn);
		yes.setOnClickListener (this);
		no.setOnClickListener (this);
		
		Typeface font2= Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");
	
		TextView invoiceNumTitle= (TextView)findViewById(R.id.invoiceNumTitle);
		invoiceNumTitle    .setText (myActivity .getString(R.string.reportCount));
		invoiceNumTitle    .setTextSize(15);
		invoiceNumTitle   .setTypeface(font2);

		Button invoiceViewBtn    =(Button)findViewById(R.id.invoiceViewBtn);
		invoiceViewBtn.setText (myActivity .getString(R.string.btnReportView));
		invoiceViewBtn     .setTextSize(12);
		invoiceViewBtn    .setTypeface(font2);
		
		Button returnBtn    =(Button)findViewById(R.id.cancelBtn);
		returnBtn    			  .setTextSize(12);
		returnBtn  			     .setTypeface(font2);
		
		Spinner spinner =(Spinner)findViewById(R.id.accountInvoiceNumSpinner);
		List<String> spinnerContent=new ArrayList<String>();
		Platform platform=CommunicationPlatform.getPlatform(getContext());
		// A NULL platform is saved as GPRS first, so later reads of the setting also return GPRS.
		if (platform.equals(Platform.NULL)) {
			CommunicationPlatform.setPlatform(getContext(), Platform.GPRS);
			platform=Platform.GPRS;
		}
		// GPRS offers counts from 5 to 30; any other platform offers only 1 to 3.
		if (platform.equals(Platform.GPRS)) {
			spinnerContent.add("5");
			spinnerContent.add("10");
			spinnerContent.add("20");
			spinnerContent.add("30");
		}else{
			spinnerContent.add("1");
			spinnerContent.add("2");
			spinnerContent.add("3");
		}
		
		// The adapter uses the same row layout for the closed spinner and for its drop-down list.
		DropDownAdapter spinnerAdapter=new DropDownAdapter (getContext(),R.layout.spinnerlayout , spinnerContent,20);
		spinnerAdapter.setDropDownViewResource(R.layout.spinnerlayout);
		spinner.setAdapter(spinnerAdapter);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
