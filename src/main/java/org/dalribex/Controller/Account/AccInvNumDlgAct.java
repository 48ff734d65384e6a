/*
 * Dialog that asks how many recent transactions to fetch and passes the choice to the screen that
 * opened it. onCreate styles the views and fills the spinner with counts that depend on the stored
 * communication platform. On confirm, onClick wraps the selected count in a last-transactions
 * Transaction and hands it to the host activity's DoSelect.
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

import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.DropDownAdapter;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

import unnamed.InquiryType;

public class AccInvNumDlgAct extends Dialog
        implements View.OnClickListener {
    private Button yes, no;
    /**
     * Host activity. onClick casts it to AccInvAct, so the dialog must be opened by that activity
     * or confirming throws ClassCastException.
     */
    private Activity myActivity;

    public AccInvNumDlgAct(Activity a) {
        super(a);
        this.myActivity = a;
    }

    /**
     * Left empty so the back key does not close the dialog; only the two buttons dismiss it.
     */
    @Override
    public void onBackPressed() {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoiceViewBtn:
                this.dismiss();
                Transaction myTransaction;
                Spinner spinner = (Spinner) findViewById(R.id.accountInvoiceNumSpinner);
                // The spinner item text is the count itself, e.g. picking "10" sends the count
                // "10".
                String temp = spinner.getSelectedItem().toString();
                myTransaction = new Transaction();
                myTransaction.setStatementType(InquiryType.LastTransactions);
                myTransaction.setCount(temp);
                ((AccInvAct) myActivity).DoSelect(myTransaction);
                break;
            case R.id.cancelBtn:
                this.dismiss();
                break;
            default:
                break;
        }
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accinvnumdlg);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        yes = (Button) findViewById(R.id.invoiceViewBtn);
        no = (Button) findViewById(R.id.cancelBtn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        Typeface tf2 = Typeface.createFromAsset(
                getContext().getAssets(), "fonts/font2.ttf");
        TextView myText = (TextView) findViewById(R.id.invoiceNumTitle);
        myText.setTextSize(15);
        myText.setTypeface(tf2);
        Button myButton = (Button) findViewById(R.id.invoiceViewBtn);
        myButton.setTextSize(12);
        myButton.setTypeface(tf2);
        Button myButton2 = (Button) findViewById(R.id.cancelBtn);
        myButton2.setTextSize(12);
        myButton2.setTypeface(tf2);
        Spinner myspinner = (Spinner) findViewById(R.id.accountInvoiceNumSpinner);

        List<String> list = new ArrayList<String>();
        // A NULL platform is replaced by GPRS and saved, so later reads of the setting also get
        // GPRS.
        Platform platform = CommunicationPlatform.getPlatform(this.getContext());
        if(platform.equals(Platform.NULL)){
            CommunicationPlatform.setPlatform(this.getContext(), Platform.GPRS);
            platform=Platform.GPRS;
        }
        // GPRS offers larger batches (5, 10, 20 or 30); any other platform offers only 1 to 3.
        if(platform.equals(Platform.GPRS)){
            list.add("5");
            list.add("10");
            list.add("20");
            list.add("30");
        }else{
            list.add("1");
            list.add("2");
            list.add("3");
        }
        DropDownAdapter adapter = new DropDownAdapter(this.getContext(),
                R.layout.spinnerlayout, list, 20);
        adapter.setDropDownViewResource(R.layout.spinnerlayout);
        myspinner.setAdapter(adapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
