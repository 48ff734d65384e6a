/*
 * Shows a modal dialog for picking how many recent bill payments to report. The choices depend on
 * the saved communication platform: a platform that was never set is first saved as GPRS.
 * Confirming parses the picked count into a new BillPaymentTransaction and hands it to the host
 * activity's DoSelectBill, and cancelling just closes the dialog.
 */
package org.dalribex.Controller.Account;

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

/**
 * Dialog used to choose the number of bills to report.
 *
 */
public class AccRepBillDlgAct extends Dialog implements android.view.View.OnClickListener 
{
	/**
	 * Host activity. It supplies string resources and receives the selection, so it must be an
	 * AccRepMenuAct.
	 */
	private Activity myActivity;
    private Button invoiceViewButton;
    private Button cancelButton;

    public AccRepBillDlgAct(Activity activity) 
    {
    	super(activity);
        myActivity = activity;
    }

    /**
     * The empty body consumes the back key, so the dialog closes only through its two buttons.
     */
    @Override
    public void onBackPressed() 
    {
    	
    }

    @Override
    public void onClick(View v) 
    {
    	switch (v.getId()) 
    	{
	        case R.id.invoiceViewBtn:
	        	dismiss();
			    // Every spinner entry is a numeric string, so parsing succeeds. For example,
			    // picking "10" sends a transaction with count 10 to the host.
			    String selectedInvoiceNum = ((Spinner) findViewById(R.id.accountInvoiceNumSpinner)).getSelectedItem().toString();
			    BillPaymentTransaction enclosure = new BillPaymentTransaction();
			    enclosure.setCount(Integer.valueOf(selectedInvoiceNum));
			    ((AccRepMenuAct) myActivity).DoSelectBill(enclosure);
	            break;
	        case R.id.cancelBtn:
	            dismiss();
	            break;
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accinvnumdlg);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        invoiceViewButton = (Button) findViewById(R.id.invoiceViewBtn);
        cancelButton = (Button) findViewById(R.id.cancelBtn);
        invoiceViewButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        final Typeface f = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/font2.ttf");
        
        TextView txt = (TextView) findViewById(R.id.invoiceNumTitle);
        txt.setText(myActivity.getString(R.string.reportCount));
        txt.setTextSize(15);
        txt.setTypeface(f);
        
        Button btn = (Button) findViewById(R.id.invoiceViewBtn);
        btn.setText(myActivity.getString(R.string.btnReportView));
        btn.setTextSize(12);
        btn.setTypeface(f);
        
        btn = (Button) findViewById(R.id.cancelBtn);
        btn.setTextSize(12);
        btn.setTypeface(f);
        
        Spinner spinner = (Spinner) findViewById(R.id.accountInvoiceNumSpinner);
        List<String> list = new ArrayList<String>();
        
        // A platform that was never chosen is saved as GPRS here, so later reads see GPRS too.
        Platform platform = CommunicationPlatform.getPlatform(this.getContext());
		if(platform.equals(Platform.NULL))
		{
			CommunicationPlatform.setPlatform(this.getContext(), Platform.GPRS);
			platform = Platform.GPRS;
		}
		
		// GPRS offers counts of 5, 10, 20 or 30, and any other platform offers only 1, 2 or 3.
		if(platform.equals(Platform.GPRS))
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
		
		DropDownAdapter dataAdapter = new DropDownAdapter (this.getContext(), R.layout.spinnerlayout, list, 20);
        dataAdapter.setDropDownViewResource(R.layout.spinnerlayout);
        spinner.setAdapter(dataAdapter);
    }
    
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
}
