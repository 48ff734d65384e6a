/*
 * Shows a title-less dialog that asks for a document number and passes it back to the AccInvAct
 * screen that opened it. onCreate loads the layout, points both buttons at this class's onClick
 * and applies an asset font to the labels and buttons. When the text box is not empty, onClick
 * closes the dialog, builds a SpecialTransaction Transaction holding the entered number and calls
 * DoSelect on the owning activity. The constructor's activity must therefore be an AccInvAct,
 * because onClick casts it to that type.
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
import android.widget.EditText;
import android.widget.TextView;

import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

import unnamed.InquiryType;

public class AccInvDocNumberDlgAct extends Dialog implements
        View.OnClickListener {

    /**
     * Kept so onClick can reach the owning screen; it is cast to AccInvAct there.
     */
    public Activity myActivity;
    public Dialog d;
    public Button yes, no;

    public AccInvDocNumberDlgAct(Activity myActivity) {

        super(myActivity);
        this.myActivity = myActivity;
    }

    /**
     * An empty override means the Back key cannot close the dialog; only the two buttons dismiss
     * it.
     */
    @Override
    public void onBackPressed() {
        // back button is ignored
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoiceViewBtn:
                EditText invoiceSpecText = (EditText) findViewById(R.id.invoiceSpecText);
                // An empty box leaves the dialog open and does nothing, but a box holding only
                // spaces passes this check.
                if (!invoiceSpecText.getText().toString()
                        .equals("")) {
                    // The dialog is closed before the hand-off, so it is gone by the time DoSelect
                    // runs.
                    this.dismiss();

                    Transaction myTransaction = new Transaction();

                    myTransaction.setStatementType(InquiryType.SpecialTransaction);

                    // The entered text goes through Utils.convertToEnglishDigit before it is
                    // stored as the document number.
                    myTransaction.setDocNo(Utils.convertToEnglishDigit(invoiceSpecText.getText().toString()));

                    ((AccInvAct) myActivity).DoSelect(myTransaction);
                }

                break;

            case R.id.cancelBtn:
                this.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accinvdocnumberdlg);

        // keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both buttons share this class's onClick, which tells them apart by view id.
        yes = (Button) findViewById(R.id.invoiceViewBtn);
        no = (Button) findViewById(R.id.cancelBtn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        // Load font
        Typeface font = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/font2.ttf");

        // Set lblSubTitle style
        TextView lblSubTitle = (TextView) findViewById(R.id.invoiceSpecTitle);
        lblSubTitle.setTextSize(15);
        lblSubTitle.setTypeface(font);

        // Set invoiceSpecText style
        TextView invoiceSpecText = (TextView) findViewById(R.id.invoiceSpecText);
        invoiceSpecText.setTextSize(15);
        invoiceSpecText.setTypeface(font);

        // Set yes button style
        Button yesBtn = (Button) findViewById(R.id.invoiceViewBtn);
        yesBtn.setTextSize(15);
        yesBtn.setTypeface(font);

        // Set cancel style
        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
        cancelBtn.setTextSize(15);
        cancelBtn.setTypeface(font);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
