/*
 * Modal dialog that asks for a document number and hands a lookup request to the activity that
 * opened it. onCreate inflates the layout, wires both buttons to onClick and applies the asset
 * font to the title, the input and the buttons. onClick either dismisses the dialog or, for
 * non-empty input, dismisses it and passes a Transaction marked as a special-transaction inquiry
 * to the host's DoSelect.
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
import android.widget.EditText;
import android.widget.TextView;

import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

import unnamed.InquiryType;

public class CardInvDocNumberDlgAct extends Dialog implements android.view.View.OnClickListener
{

    /**
     * Host passed to the constructor. onClick casts it to CardInvAct, so the dialog must be shown
     * from that activity or the confirm button throws ClassCastException.
     */
    public Activity myActivity;
    public Dialog d;
    public Button yes, no;

    public CardInvDocNumberDlgAct(Activity a)
    {
        super(a);
        myActivity = a;
    }

    /**
     * Left empty so the back key does not close the dialog; only the two buttons dismiss it.
     */
    @Override
    public void onBackPressed()
    {
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.invoiceViewBtn:
                EditText item = (EditText) findViewById(R.id.invoiceSpecText);
                // Empty input leaves the dialog open and does nothing. Whitespace-only text still
                // passes this check.
                if(!item.getText().toString().equals("")) {
                    this.dismiss();
                    Transaction myTransaction = new Transaction();
                    myTransaction.setStatementType(InquiryType.SpecialTransaction);
                    // The typed text goes through Utils.convertToEnglishDigit before it is stored
                    // as the document number.
                    myTransaction.setDocNo(Utils.convertToEnglishDigit(item.getText().toString()));
                    ((CardInvAct)myActivity).DoSelect(myTransaction);
                }
                break;
            case R.id.cancelBtn:
                this.dismiss();
                break;
            default:
                break;
        }
    }


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cardinvdocnumberdlg);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        yes = (Button) findViewById(R.id.invoiceViewBtn);
        no = (Button) findViewById(R.id.cancelBtn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        // The font is loaded from assets each time the dialog is created.
        Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");

        TextView view1 = (TextView) findViewById(R.id.invoiceSpecTitle);
        view1.setTextSize(15);
        view1.setTypeface(font2);

        view1 = (TextView) findViewById(R.id.invoiceSpecText);
        view1.setTextSize(15);
        view1.setTypeface(font2);

        Button button = (Button) findViewById(R.id.invoiceViewBtn);
        button.setTextSize(15);
        button.setTypeface(font2);

        button = (Button) findViewById(R.id.cancelBtn);
        button.setTextSize(15);
        button.setTypeface(font2);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

}
