/*
 * Shows a dialog where the user types a special ID and picks a from-date and a to-date in the
 * Persian calendar, each with three spinners for day, month and year. onCreate reads today's
 * Persian date from Login.serverCalendar and fills the spinners with it. It then adds listeners
 * that rebuild a day list whenever that date's month or year changes, so the day choices always
 * match the month's length. When the user confirms, onClick checks the input and builds a
 * Transaction of type InquiryType.SpecialID. It hands that Transaction to the owning CardInvAct
 * through DoSelect.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.DropDownAdapter2;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

import unnamed.InquiryType;

/**
 * The activity passed to the constructor must be a CardInvAct, because onClick casts myActivity to
 * that type before calling DoSelect; any other activity fails with a ClassCastException on
 * confirm.
 */
public class CardInvSpecialIdDlgAct extends Dialog implements android.view.View.OnClickListener {

	public Activity myActivity;
	public Button yes, no;

	public CardInvSpecialIdDlgAct(Activity activity) {
		super(activity);
		this.myActivity = activity;

	}

    /**
     * These labels show the chosen date as a label prefix followed by year/month/day; only the two
     * day-spinner listeners write them.
     */
    TextView toText;
    TextView fromText;
    String StrText1;
    String StrText2;
    /**
     * These hold today's Persian date, set in onCreate before any addItemsOnSpn method runs; those
     * methods use them to size the day lists and to pick the starting selections.
     */
    private int day;
    private int month;
    private int year;
    Spinner spnDay1;
    Spinner spnDay2;
    /**
     * These lists hold the day numbers shown by the from-day and to-day spinners; the month and
     * year listeners clear and refill them to 29, 30 or 31 entries.
     */
    List<Integer> dayList = new ArrayList<Integer>();
    List<Integer> dayList2 = new ArrayList<Integer>();
    private List<Integer> monthList = new ArrayList<Integer>();
    private List<Integer> monthList2 = new ArrayList<Integer>();
    Spinner spnMonth1;
    private List<Integer> yearList = new ArrayList<Integer>();
    private List<Integer> yearList2 = new ArrayList<Integer>();
    Spinner spnMonth2;
    Spinner spnYear1;
    Spinner spnYear2;
    DropDownAdapter2 DayAdapter1;
    DropDownAdapter2 DayAdapter2;
    DropDownAdapter2 MonthAdapter1;
    DropDownAdapter2 MonthAdapter2;
    DropDownAdapter2 YearAdapter1;
    DropDownAdapter2 YearAdapter2;
    /**
     * These track the current choice of each spinner; the addItemsOnSpn methods set them to
     * today's values, and the listeners update them later.
     */
    int sDay1 = 0;
    int sDay2 = 0;
    int sMonth1 = 0;
    int sMonth2 = 0;
    int sYear1 = 0;
    int sYear2 = 0;


    @Override
    public void onBackPressed() {
        // The back key is ignored while this dialog is shown.
    }

    /**
     * At most one error dialog exists at a time; the field is reset to null when that dialog's
     * done button is pressed.
     */
    CustomDialog customDialog;

    /**
     * If an error dialog is already showing, a new call does nothing, so its title and message are
     * dropped rather than replacing the visible ones.
     */
    private void MakeDialog(String title, String msg, Context context) {
        if (customDialog == null) {
            customDialog = new CustomDialog(context);
            customDialog.getBtnDone().setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                    customDialog = null;
                }
            });
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(msg);
            customDialog.show();
        }
    }


    /**
     * Sizes the from-day list from the month and year fields, not from the spinners. For example,
     * month 4 gives days 1 to 31, month 9 gives 1 to 30, and month 12 gives 1 to 30 in a leap year
     * and 1 to 29 otherwise.
     */
    public void addItemsOnSpnDay1() {

        spnDay1 = (Spinner) findViewById(R.id.spnDay1);
        if (month == 12) {
            if (PersianCalendar.isLeapYear(year)) {
                for (int i = 1; i < 31; i++) {
                    dayList.add(i);
                }
            } else {
                for (int i = 1; i < 30; i++) {
                    dayList.add(i);
                }
            }
        } else if (month < 7) {
            for (int i = 1; i < 32; i++) {
                dayList.add(i);
            }
        } else {
            for (int i = 1; i < 31; i++) {
                dayList.add(i);
            }
        }

        DayAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList);
        spnDay1.setAdapter(DayAdapter1);
        // Spinner positions start at 0 and the list starts at day 1, so day 17 is at position 16.
        spnDay1.setSelection(day - 1);
        sDay1 = day;

    }

    /**
     * Sizes the to-day list by the same month rules as addItemsOnSpnDay1, so both date pickers
     * start on today.
     */
    public void addItemsOnSpnDay2() {

        spnDay2 = (Spinner) findViewById(R.id.spnDay2);

        if (month == 12) {
            if (PersianCalendar.isLeapYear(year)) {
                for (int i = 1; i < 31; i++) {
                    dayList2.add(i);
                }
            } else {
                for (int i = 1; i < 30; i++) {
                    dayList2.add(i);
                }
            }
        } else if (month < 7) {
            for (int i = 1; i < 32; i++) {
                dayList2.add(i);
            }
        } else {
            for (int i = 1; i < 31; i++) {
                dayList2.add(i);
            }
        }

        DayAdapter2 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList2);
        spnDay2.setAdapter(DayAdapter2);
        spnDay2.setSelection(day - 1);
        sDay2 = day;

    }


    /**
     * Fills months 1 to 12 and selects the current month at position month - 1.
     */
    public void addItemsOnSpnMonth1() {

        spnMonth1 = (Spinner) findViewById(R.id.spnMonth1);
        monthList.clear();
        for (int i = 1; i < 13; i++) {
            monthList.add(i);
        }

        MonthAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, monthList);
        spnMonth1.setAdapter(MonthAdapter1);
        spnMonth1.setSelection(month - 1);
        sMonth1 = month;
    }

    public void addItemsOnSpnMonth2() {

        spnMonth2 = (Spinner) findViewById(R.id.spnMonth2);
        monthList2.clear();
        for (int i = 1; i < 13; i++) {
            monthList2.add(i);
        }
        MonthAdapter2 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, monthList2);
        spnMonth2.setAdapter(MonthAdapter2);
        spnMonth2.setSelection(month - 1);
        sMonth2 = month;

    }

    /**
     * Lists the current year and the five years before it, newest first; for year 1402 this gives
     * 1402, 1401, 1400, 1399, 1398, 1397.
     */
    public void addItemsOnSpnYear1() {

        spnYear1 = (Spinner) findViewById(R.id.spnYear1);
        yearList.clear();

        for (int i = 0; i < 6; i++) {
            yearList.add(year - i);
        }
        YearAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, yearList);
        spnYear1.setAdapter(YearAdapter1);
        // No selection is set here; a new spinner sits at position 0, which already holds the
        // current year.
        sYear1 = year;

    }

    /**
     * Builds the to-date year list the same way, from the current year down to five years before
     * it.
     */
    public void addItemsOnSpnYear2() {

        spnYear2 = (Spinner) findViewById(R.id.spnYear2);
        yearList2.clear();
        for (int i = 0; i < 6; i++) {
            yearList2.add(year - i);
        }
        YearAdapter2 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, yearList2);
        spnYear2.setAdapter(YearAdapter2);
        sYear2 = year;

    }

	/**
	 * The confirm button checks the input and passes a Transaction to the activity; the cancel
	 * button only closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invoiceViewBtn:
            // Each value is read back as text from the spinner's selected Integer, ready to be
            // joined into a date string.
            String myY1 = ((Spinner)findViewById(R.id.spnYear1)).getSelectedItem().toString();
            String myY2 = ((Spinner)findViewById(R.id.spnYear2)).getSelectedItem().toString();
            String myM1  = ((Spinner)findViewById(R.id.spnMonth1)).getSelectedItem().toString();
            String myM2 = ((Spinner)findViewById(R.id.spnMonth2)).getSelectedItem().toString();
            String myD1 = ((Spinner)findViewById(R.id.spnDay1)).getSelectedItem().toString();
            String myD2 = ((Spinner)findViewById(R.id.spnDay2)).getSelectedItem().toString();
            EditText specialId = (EditText) findViewById(R.id.invoiceIdText);
            // An empty special ID shows an error and returns before any date check, and the dialog
            // stays open.
            if(specialId.getText().toString().equals(""))
            {
                MakeDialog(v.getContext().getString(R.string.error), v.getContext().getString(R.string.emptySpecialIdErr), v.getContext());
                return;
            }
            // Dates are compared as yyyyMMdd numbers
            Integer fd =Integer.valueOf( Utils.fixLength(myY1,4) + Utils.fixLength(myM1,2) + Utils.fixLength(myD1,2));
            // Example: from 1402/11/5 and to 1402/2/20 give 14021105 and 14020220, so fd is
            // greater than td and the date error is shown. Eight-digit values fit in an int.
            Integer td =Integer.valueOf(Utils.fixLength(myY2,4) + Utils.fixLength(myM2,2) + Utils.fixLength(myD2,2));
            // Equal dates pass, so a one-day range is accepted.
            if (fd <= td)
            {
                // The dialog closes before the Transaction is built and handed over; an invalid
                // range leaves it open for correction.
                dismiss();
                Transaction transaction = new Transaction();
                transaction.setStatementType(InquiryType.SpecialID);
                transaction.setSpecialNumber(specialId.getText().toString());
                // The dates are stored in the same joined form that was just compared.
                transaction.setFromDate(Utils.fixLength(myY1,4) + Utils.fixLength(myM1,2) + Utils.fixLength(myD1,2));
                transaction.setToDate(Utils.fixLength(myY2,4) + Utils.fixLength(myM2,2) + Utils.fixLength(myD2,2));
                ((CardInvAct)myActivity).DoSelect(transaction);
            }
            else
            {
                MakeDialog(v.getContext().getString(R.string.error), myActivity.getString(R.string.DateErr), v.getContext());
            }
			break;
		case R.id.cancelBtn:
			dismiss();
			break;
		default:
			break;
		}
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The steps run in this order: the window setup, then the layout, then today's date, then the
     * styled labels, then each date's spinners are filled before their listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this dialog's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A window feature has to be requested before setContentView, so this line must stay above
        // the layout call.
        requestWindowFeature(1);
        setContentView(R.layout.cardinvspecialiddlg);
        yes = (Button) findViewById(R.id.invoiceViewBtn);
        no = (Button) findViewById(R.id.cancelBtn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);


        // These three calls must finish before the addItemsOnSpn methods run, because those
        // methods read day, month and year.
        day=PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getDate();
        month=PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getMonth();
        year=PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getYear();
        // One font, loaded from the app's assets, is applied to every label, the ID field and both
        // buttons.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");
        fromText = (TextView) findViewById(R.id.invoiceNumFromTitle);
        fromText.setTextSize(12);
        fromText.setTypeface(typeface);
        // StrText1 and StrText2 are the label prefixes that the day listeners join with the chosen
        // date.
        StrText1 =  getContext().getString(R.string.lblFromDate);

        toText = (TextView) findViewById(R.id.invoiceNumToTitle);
        toText.setTextSize(12);
        toText.setTypeface(typeface);
        StrText2 = getContext().getString(R.string.lblToDate);

        TextView lblInvoiceToDate = (TextView) findViewById(R.id.invoiceNumToTitle);
        lblInvoiceToDate.setTextSize(12);
        lblInvoiceToDate.setTypeface(typeface);

        TextView lbl1 = (TextView) findViewById(R.id.lblDay1);
        lbl1.setTextSize(12);
        lbl1.setTypeface(typeface);

		TextView lbl2 = (TextView) findViewById(R.id.lblMonth1);
		lbl2.setTextSize(12);
		lbl2.setTypeface(typeface);

		TextView lbl3 = (TextView) findViewById(R.id.lblYear1);
		lbl3.setTextSize(12);
		lbl3.setTypeface(typeface);

		TextView lbl4 = (TextView) findViewById(R.id.lblDay2);
		lbl4.setTextSize(12);
		lbl4.setTypeface(typeface);

		TextView lbl5 = (TextView) findViewById(R.id.lblMonth2);
		lbl5.setTextSize(12);
		lbl5.setTypeface(typeface);

		TextView lbl6 = (TextView) findViewById(R.id.lblYear2);
		lbl6.setTextSize(12);
		lbl6.setTypeface(typeface);

        TextView lblInvoiceIdTitle = (TextView) findViewById(R.id.invoiceIdTitle);
        lblInvoiceIdTitle.setTextSize(12);
        lblInvoiceIdTitle.setTypeface(typeface);

        TextView lblInvoiceId = (TextView) findViewById(R.id.invoiceIdText);
        lblInvoiceId.setTextSize(13);
        lblInvoiceId.setTypeface(typeface);



        Button btn1 = (Button) findViewById(R.id.invoiceViewBtn);
        btn1.setTextSize(13);
        btn1.setTypeface(typeface);

        Button btn2 = (Button) findViewById(R.id.cancelBtn);
        btn2.setTextSize(13);
        btn2.setTypeface(typeface);


        spnDay1 = (Spinner) findViewById(R.id.spnDay1);
        spnMonth1  = (Spinner)findViewById(R.id.spnMonth1);
        spnYear1 = (Spinner)findViewById(R.id.spnYear1);

        // The year and month are filled before the day, but the day list is sized from the fields
        // set above, not from these spinners.
        addItemsOnSpnYear1();
        addItemsOnSpnMonth1();
        addItemsOnSpnDay1();


        // Updates sDay1 and rewrites the from-date label using the tracked year and month;
        // changing the month or year alone does not rewrite the label here.
        spnDay1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sDay1 = Integer.valueOf(spnDay1.getSelectedItem().toString());
                fromText.setText(StrText1 + " " + sYear1 + "/" + sMonth1 + "/" + sDay1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Rebuilds the from-day list for the newly chosen month, then puts back the previous day,
        // or the last valid day if the old day no longer exists.
        spnMonth1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected item is an Integer, so equals(1) matches the boxed value 1; months
                // 1 to 6 get 31 days.
                if (spnMonth1.getSelectedItem().equals(1) || spnMonth1.getSelectedItem().equals(2) || spnMonth1.getSelectedItem().equals(3) || spnMonth1.getSelectedItem().equals(4) || spnMonth1.getSelectedItem().equals(5) || spnMonth1.getSelectedItem().equals(6)){
                    dayList.clear();
                    for (int j = 1; j < 32 ; j++) {
                        dayList.add(j);
                    }
                }
                else if (spnMonth1.getSelectedItem().equals(7) || spnMonth1.getSelectedItem().equals(8) || spnMonth1.getSelectedItem().equals(9) || spnMonth1.getSelectedItem().equals(10) || spnMonth1.getSelectedItem().equals(11)) {
                    dayList.clear();
                    for (int j = 1; j < 31 ; j++) {
                        dayList.add(j);
                    }
                }
                else {
                    // Only month 12 depends on the year, and the year is read from the from-year
                    // spinner's current selection.
                    if (PersianCalendar.isLeapYear(Integer.valueOf(spnYear1.getSelectedItem().toString()))){
                        dayList.clear();
                        for (int j = 1; j < 31 ; j++) {
                            dayList.add(j);
                        }
                    }
                    else {
                        dayList.clear();
                        for (int j = 1; j < 30 ; j++) {
                            dayList.add(j);
                        }
                    }
                }
                // Unboxes the selected Integer; this works because the month list holds Integer
                // values.
                sMonth1 = (int) spnMonth1.getSelectedItem();
                spnDay1 = (Spinner) findViewById(R.id.spnDay1);
                DayAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList);
                spnDay1.setAdapter(DayAdapter1);
                // Example: sDay1 is 31 and the new month is 8, giving 30 entries; 31 > 29, so
                // position 29 (day 30) is chosen. When sDay1 is 15, position 14 keeps day 15.
                if(sDay1 > dayList.size()-1) {
                    spnDay1.setSelection(dayList.size() - 1);
                }
                else {
                    spnDay1.setSelection(sDay1 - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A year change can only alter the day count of month 12, but the list is rebuilt and the
        // day selection clamped by the same rules for every month.
        spnYear1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spnMonth1.getSelectedItem().equals(1) || spnMonth1.getSelectedItem().equals(2) || spnMonth1.getSelectedItem().equals(3) || spnMonth1.getSelectedItem().equals(4) || spnMonth1.getSelectedItem().equals(5) || spnMonth1.getSelectedItem().equals(6)){
                    dayList.clear();
                    for (int j = 1; j < 32 ; j++) {
                        dayList.add(j);
                    }
                }
                else if (spnMonth1.getSelectedItem().equals(7) || spnMonth1.getSelectedItem().equals(8) || spnMonth1.getSelectedItem().equals(9) || spnMonth1.getSelectedItem().equals(10) || spnMonth1.getSelectedItem().equals(11)) {
                    dayList.clear();
                    for (int j = 1; j < 31 ; j++) {
                        dayList.add(j);
                    }
                }
                else {
                    if (PersianCalendar.isLeapYear(Integer.valueOf(spnYear1.getSelectedItem().toString()))){
                        dayList.clear();
                        for (int j = 1; j < 31 ; j++) {
                            dayList.add(j);
                        }
                    }
                    else {
                        dayList.clear();
                        for (int j = 1; j < 30 ; j++) {
                            dayList.add(j);
                        }
                    }
                }
                // Stores the new year so the from-date label shows it the next time the day
                // listener fires.
                sYear1 = (int) spnYear1.getSelectedItem();
                spnDay1 = (Spinner) findViewById(R.id.spnDay1);
                DayAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList);
                spnDay1.setAdapter(DayAdapter1);
                // The clamp works as in the month listener: a day past the list's end falls back
                // to the last day in the list.
                if(sDay1 > dayList.size()-1) {
                    spnDay1.setSelection(dayList.size() - 1);
                }
                else {
                    spnDay1.setSelection(sDay1 - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The to-date spinners are set up the same way as the from-date ones, but on their own
        // lists, adapters and tracked values.
        spnDay2 = (Spinner) findViewById(R.id.spnDay2);
        spnMonth2  = (Spinner)findViewById(R.id.spnMonth2);
        spnYear2 = (Spinner)findViewById(R.id.spnYear2);

        addItemsOnSpnYear2();
        addItemsOnSpnMonth2();
        addItemsOnSpnDay2();

        // Updates sDay2 and rewrites the to-date label from the tracked year, month and day.
        spnDay2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sDay2 = Integer.valueOf(spnDay2.getSelectedItem().toString());
                toText.setText(StrText2 + " " + sYear2 + "/" + sMonth2 + "/" + sDay2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Rebuilds dayList2 for the chosen to-month, using the to-year spinner for the leap check
        // in month 12, then restores or clamps sDay2.
        spnMonth2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spnMonth2.getSelectedItem().equals(1) || spnMonth2.getSelectedItem().equals(2) || spnMonth2.getSelectedItem().equals(3) || spnMonth2.getSelectedItem().equals(4) || spnMonth2.getSelectedItem().equals(5) || spnMonth2.getSelectedItem().equals(6)){
                    dayList2.clear();
                    for (int j = 1; j < 32 ; j++) {
                        dayList2.add(j);
                    }
                }
                else if (spnMonth2.getSelectedItem().equals(7) || spnMonth2.getSelectedItem().equals(8) || spnMonth2.getSelectedItem().equals(9) || spnMonth2.getSelectedItem().equals(10) || spnMonth2.getSelectedItem().equals(11)) {
                    dayList2.clear();
                    for (int j = 1; j < 31 ; j++) {
                        dayList2.add(j);
                    }
                }
                else {
                    if (PersianCalendar.isLeapYear(Integer.valueOf(spnYear2.getSelectedItem().toString()))){
                        dayList2.clear();
                        for (int j = 1; j < 31 ; j++) {
                            dayList2.add(j);
                        }
                    }
                    else {
                        dayList2.clear();
                        for (int j = 1; j < 30 ; j++) {
                            dayList2.add(j);
                        }
                    }
                }
                sMonth2 = (int) spnMonth2.getSelectedItem();
                spnDay2 = (Spinner) findViewById(R.id.spnDay2);
                DayAdapter2 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList2);
                spnDay2.setAdapter(DayAdapter2);
                if(sDay2 > dayList2.size()-1) {
                    spnDay2.setSelection(dayList2.size() - 1);
                }
                else {
                    spnDay2.setSelection(sDay2 - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Rebuilds dayList2 when the to-year changes, since a new year can change the length of
        // month 12, then stores sYear2 and clamps the day selection.
        spnYear2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spnMonth2.getSelectedItem().equals(1) || spnMonth2.getSelectedItem().equals(2) || spnMonth2.getSelectedItem().equals(3) || spnMonth2.getSelectedItem().equals(4) || spnMonth2.getSelectedItem().equals(5) || spnMonth2.getSelectedItem().equals(6)){
                    dayList2.clear();
                    for (int j = 1; j < 32 ; j++) {
                        dayList2.add(j);
                    }
                }
                else if (spnMonth2.getSelectedItem().equals(7) || spnMonth2.getSelectedItem().equals(8) || spnMonth2.getSelectedItem().equals(9) || spnMonth2.getSelectedItem().equals(10) || spnMonth2.getSelectedItem().equals(11)) {
                    dayList2.clear();
                    for (int j = 1; j < 31 ; j++) {
                        dayList2.add(j);
                    }
                }
                else {
                    if (PersianCalendar.isLeapYear(Integer.valueOf(spnYear2.getSelectedItem().toString()))){
                        dayList2.clear();
                        for (int j = 1; j < 31 ; j++) {
                            dayList2.add(j);
                        }
                    }
                    else {
                        dayList2.clear();
                        for (int j = 1; j < 30 ; j++) {
                            dayList2.add(j);
                        }
                    }
                }
                sYear2 = (int) spnYear2.getSelectedItem();
                spnDay2 = (Spinner) findViewById(R.id.spnDay2);
                DayAdapter2 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList2);
                spnDay2.setAdapter(DayAdapter2);
                if(sDay2 > dayList2.size()-1) {
                    spnDay2.setSelection(dayList2.size() - 1);
                }
                else {
                    spnDay2.setSelection(sDay2 - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
}
