/*
 * Shows a dialog that collects a special ID and a from/to date range, each date picked with day,
 * month and year spinners on the Persian calendar, and passes the query to the owning AccInvAct.
 * onCreate reads today's date from Login.serverCalendar and fills both sets of spinners through
 * the addItemsOnSpn methods. It then attaches listeners that rebuild the day list whenever the
 * month or year changes. The fields sDay1, sMonth1, sYear1 and their "2" twins hold the current
 * picks. onClick validates the ID and the range, then builds a Transaction and hands it to the
 * activity.
 */
package org.dalribex.Controller.Account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class AccInvSpecialIdDlgAct extends Dialog implements View.OnClickListener {

    public Button yes, no;
    /**
     * Must be an AccInvAct, because onClick casts it to that type to deliver the query; any other
     * activity would make that cast throw ClassCastException.
     */
    public Activity myActivity;
    /**
     * Holds the error dialog that is showing, or null when none is open; MakeDialog uses it as a
     * guard so errors never stack up.
     */
    CustomDialog customDialog;
    TextView fromText, toText;
    String StrText1, StrText2;
    Spinner spnDay1, spnDay2, spnMonth1, spnMonth2, spnYear1, spnYear2;
    /**
     * Backing lists for the day spinners; the listeners clear and refill these same list objects
     * and then wrap them in a new adapter.
     */
    List<Integer> dayList = new ArrayList<Integer>();
    List<Integer> dayList2 = new ArrayList<Integer>();
    DropDownAdapter2 DayAdapter1;
    DropDownAdapter2 DayAdapter2;
    DropDownAdapter2 MonthAdapter1;
    DropDownAdapter2 MonthAdapter2;
    DropDownAdapter2 YearAdapter1;
    DropDownAdapter2 YearAdapter2;
    /**
     * Today's Persian date, filled in onCreate; it seeds the initial selections and the year
     * ranges of both pickers.
     */
    private int day;
    private int month;
    private int year;
    private List<Integer> monthList = new ArrayList<Integer>();
    private List<Integer> monthList2 = new ArrayList<Integer>();
    private List<Integer> yearList = new ArrayList<Integer>();
    private List<Integer> yearList2 = new ArrayList<Integer>();
    /**
     * Last chosen day, month and year for each picker; the listeners read them to rebuild the
     * header text and to keep the chosen day when the day list changes.
     */
    int sDay1 = 0, sDay2 = 0, sMonth1 = 0, sMonth2 = 0, sYear1 = 0, sYear2 = 0;

    public AccInvSpecialIdDlgAct(Activity myactivity) {
        super(myactivity);
        this.myActivity = myactivity;
    }

    /**
     * Shows a title and message in a CustomDialog only if none is already open; its done button
     * dismisses the dialog and clears the field, so the next error can be shown.
     */
    private void MakeDialog(String title, String message, Context context) {
        if (customDialog == null) {

            customDialog = new CustomDialog(context);
            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    customDialog = null;
                }
            });
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(message);

            customDialog.show();
        }
    }

    /**
     * add items into spinner dynamically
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
        // The list starts at day 1, so index day - 1 selects today; on the 15th this is index 14.
        spnDay1.setSelection(day - 1);
        sDay1 = day;
    }


    /**
     * Same as addItemsOnSpnDay1 but for the to-date, using dayList2 and the same month-length
     * rules; it also appends without clearing.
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
     * Lists months 1 to 12 and preselects the current month at index month - 1; the list is
     * cleared first, so calling it again does not duplicate entries.
     */
    public void addItemsOnSpnMonth1() {

        spnMonth1 = (Spinner) findViewById(R.id.spnMonth1);
        monthList.clear();
        for (int i = 1; i < 13; i++) {
            monthList.add(i);
        }
        MonthAdapter1 = new DropDownAdapter2(getContext(),
                R.layout.spinnerlayout, monthList);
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
        MonthAdapter2 = new DropDownAdapter2(getContext(),
                R.layout.spinnerlayout, monthList2);
        spnMonth2.setAdapter(MonthAdapter2);
        spnMonth2.setSelection(month - 1);
        sMonth2 = month;
    }

    /**
     * Lists the current year and the five years before it in descending order; with year 1402 the
     * spinner shows 1402 down to 1397. No selection is set, so the first entry, the current year,
     * is shown.
     */
    public void addItemsOnSpnYear1() {

        spnYear1 = (Spinner) findViewById(R.id.spnYear1);
        yearList.clear();
        for (int i = 0; i < 6; i++) {
            yearList.add(year - i);
        }
        YearAdapter1 = new DropDownAdapter2(getContext(),
                R.layout.spinnerlayout, yearList);
        spnYear1.setAdapter(YearAdapter1);
        sYear1 = year;
    }

    /**
     * Builds the to-year spinner with the same six-year descending range as the from-year spinner.
     */
    public void addItemsOnSpnYear2() {

        spnYear2 = (Spinner) findViewById(R.id.spnYear2);
        yearList2.clear();
        for (int i = 0; i < 6; i++) {
            yearList2.add(year - i);
        }
        YearAdapter2 = new DropDownAdapter2(getContext(),
                R.layout.spinnerlayout, yearList2);
        spnYear2.setAdapter(YearAdapter2);
        sYear2 = year;
    }

    /**
     * Left empty so the back key does not close the dialog; only the cancel button or a valid
     * submit dismisses it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reads all six spinners by view ID rather than from the cached fields, so it works
            // from whatever items are selected at click time.
            case R.id.invoiceViewBtn:
                String y11 = ((Spinner) findViewById(R.id.spnYear1)).getSelectedItem().toString();
                String y22 = ((Spinner) findViewById(R.id.spnYear2)).getSelectedItem().toString();
                String m11 = ((Spinner) findViewById(R.id.spnMonth1)).getSelectedItem().toString();
                String m22 = ((Spinner) findViewById(R.id.spnMonth2)).getSelectedItem().toString();
                String d11 = ((Spinner) findViewById(R.id.spnDay1)).getSelectedItem().toString();
                String d22 = ((Spinner) findViewById(R.id.spnDay2)).getSelectedItem().toString();
                EditText editText = (EditText) findViewById(R.id.invoiceIdText);
                // An empty special ID shows the emptySpecialIdErr error and leaves the dialog open
                // so the user can correct it.
                if (editText.getText().toString().equals("")) {
                    String caption = v.getContext().getString(R.string.error);
                    String msg = v.getContext().getString(R.string.emptySpecialIdErr);
                    MakeDialog(caption, msg, v.getContext());
                } else {
                    // Each date is joined as year, month and day at widths 4, 2 and 2, then
                    // compared as one integer. For example, 1402/1/5 becomes 14020105, which is
                    // below 1402/11/3 as 14021103, so that range passes. Equal dates also pass
                    // because the test is <=.
                    String compareStr1 = Utils.fixLength(y11, 4) + Utils.fixLength(m11, 2) + Utils.fixLength(d11, 2);
                    String compareStr2 = Utils.fixLength(y22, 4) + Utils.fixLength(m22, 2) + Utils.fixLength(d22, 2);
                    if (Integer.valueOf(compareStr1) <= Integer.valueOf(compareStr2)) {
                        // The dialog is dismissed before the query is handed off. The Transaction
                        // carries the ID and both dates in the same joined form used for the
                        // comparison.
                        this.dismiss();
                        Transaction transaction = new Transaction();
                        transaction.setStatementType(InquiryType.SpecialID);
                        transaction.setSpecialNumber(editText.getText().toString());
                        transaction.setFromDate(Utils.fixLength(y11, 4) + Utils.fixLength(m11, 2) + Utils.fixLength(d11, 2));
                        transaction.setToDate(Utils.fixLength(y22, 4) + Utils.fixLength(m22, 2) + Utils.fixLength(d22, 2));
                        ((AccInvAct) myActivity).DoSelect(transaction);

                    } else {
                        // A from-date later than the to-date shows the DateErr message and keeps
                        // the dialog open.
                        MakeDialog(v.getContext().getString(R.string.error),myActivity.getString(R.string.DateErr), v.getContext());
                    }
                }
                break;
            case R.id.cancelBtn:
                // Cancel just closes the dialog, without building a Transaction or calling the
                // activity.
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accinvspecialiddlg);
        yes = (Button) findViewById(R.id.invoiceViewBtn);
        no = (Button) findViewById(R.id.cancelBtn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        // Each of the three lines converts Login.serverCalendar again, and the results must be set
        // before the addItemsOnSpn calls below, which read day, month and year.
        day = PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getDate();
        month = PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getMonth();
        year = PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getYear();

        // One typeface from the app assets is applied to every label, button and the ID field
        // below; the sizes differ between 12 and 13.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");

        fromText = (TextView) findViewById(R.id.invoiceNumFromTitle);
        fromText.setTextSize(12);
        fromText.setTypeface(typeface);
        // Stores the localized from-label prefix; the from-day listener adds the chosen date after
        // it when it rebuilds fromText.
        StrText1 = getContext().getString(R.string.lblFromDate);

        toText = (TextView) findViewById(R.id.invoiceNumToTitle);
        toText.setTextSize(12);
        toText.setTypeface(typeface);
        StrText2 = getContext().getString(R.string.lblToDate);

        TextView textToday = (TextView) findViewById(R.id.invoiceNumToTitle);
        textToday.setTextSize(12);
        textToday.setTypeface(typeface);

        TextView textFromDay = (TextView) findViewById(R.id.lblDay1);
        textFromDay.setTextSize(12);
        textFromDay.setTypeface(typeface);

        TextView textFromMonth = (TextView) findViewById(R.id.lblMonth1);
        textFromMonth.setTextSize(12);
        textFromMonth.setTypeface(typeface);

        TextView textFromYear = (TextView) findViewById(R.id.lblYear1);
        textFromYear.setTextSize(12);
        textFromYear.setTypeface(typeface);

        TextView textToDay = (TextView) findViewById(R.id.lblDay2);
        textToDay.setTextSize(12);
        textToDay.setTypeface(typeface);

        TextView textToMonth = (TextView) findViewById(R.id.lblMonth2);
        textToMonth.setTextSize(12);
        textToMonth.setTypeface(typeface);

        TextView textToYear = (TextView) findViewById(R.id.lblYear2);
        textToYear.setTextSize(12);
        textToYear.setTypeface(typeface);

        TextView specialText = (TextView) findViewById(R.id.invoiceIdTitle);
        specialText.setTextSize(12);
        specialText.setTypeface(typeface);

        TextView SpecialIdTextView = (TextView) findViewById(R.id.invoiceIdText);
        SpecialIdTextView.setTextSize(13);
        SpecialIdTextView.setTypeface(typeface);

        Button invoiceViewBtn = (Button) findViewById(R.id.invoiceViewBtn);
        invoiceViewBtn.setTextSize(13);
        invoiceViewBtn.setTypeface(typeface);

        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
        cancelBtn.setTextSize(13);
        cancelBtn.setTypeface(typeface);

        spnDay1 = (Spinner) findViewById(R.id.spnDay1);
        spnMonth1 = (Spinner) findViewById(R.id.spnMonth1);
        spnYear1 = (Spinner) findViewById(R.id.spnYear1);

        // Year and month are filled before the day, because the day list depends on month and
        // year, which hold today's values at this point.
        addItemsOnSpnYear1();
        addItemsOnSpnMonth1();
        addItemsOnSpnDay1();

        // On a new day pick, records sDay1 and rewrites the from header as prefix plus
        // year/month/day, using the sYear1 and sMonth1 that the other listeners stored.
        spnDay1.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long id) {
                sDay1 = Integer.valueOf(spnDay1.getSelectedItem().toString());
                fromText.setText(StrText1 + " " + sYear1 + "/" + sMonth1 + "/" + sDay1);

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spnMonth1.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long id) {

                // The spinner items are Integer objects, so equals against boxed ints matches the
                // month number; 1 to 6 give 31 days, 7 to 11 give 30, and anything else is treated
                // as month 12.
                if (spnMonth1.getSelectedItem().equals(1)
                        || spnMonth1.getSelectedItem().equals(2)
                        || spnMonth1.getSelectedItem().equals(3)
                        || spnMonth1.getSelectedItem().equals(4)
                        || spnMonth1.getSelectedItem().equals(5)
                        || spnMonth1.getSelectedItem().equals(6)) {
                    dayList.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList.add(i);
                    }
                } else if (spnMonth1.getSelectedItem().equals(7)
                        || spnMonth1.getSelectedItem().equals(8)
                        || spnMonth1.getSelectedItem().equals(9)
                        || spnMonth1.getSelectedItem().equals(10)
                        || spnMonth1.getSelectedItem().equals(11)) {
                    dayList.clear();
                    for (int i = 1; i < 31; i++) {
                        dayList.add(i);
                    }
                } else {
                    // For month 12 the length depends on the year now shown in spnYear1, not on
                    // today's year, so a leap year picked there allows day 30.
                    if (PersianCalendar.isLeapYear(Integer.valueOf(spnYear1.getSelectedItem().toString()))) {
                        dayList.clear();
                        for (int i = 1; i < 31; i++) {
                            dayList.add(i);
                        }
                    } else {
                        dayList.clear();
                        for (int i = 1; i < 30; i++) {
                            dayList.add(i);
                        }
                    }
                }
                sMonth1 = Integer.valueOf((Integer) spnMonth1.getSelectedItem());
                spnDay1 = (Spinner) findViewById(R.id.spnDay1);
                // A new adapter is set over the rebuilt dayList so the spinner shows the new
                // length.
                DayAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList);
                spnDay1.setAdapter(DayAdapter1);
                // Keeps the previous day where it still fits and otherwise selects the last day.
                // For example, with sDay1 31 and month 7 the list has 30 items; 31 is greater than
                // 29, so index 29 (day 30) is chosen. With sDay1 10, index 9 is chosen.
                if (sDay1 > dayList.size() - 1) {
                    spnDay1.setSelection(dayList.size() - 1);
                } else {
                    spnDay1.setSelection(sDay1 - 1);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Changing the year repeats the month-length rules, because only month 12 depends on the
        // year through the leap-year test; the result is stored in sYear1.
        spnYear1.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long id) {

                if (spnMonth1.getSelectedItem().equals(1)
                        || spnMonth1.getSelectedItem().equals(2)
                        || spnMonth1.getSelectedItem().equals(3)
                        || spnMonth1.getSelectedItem().equals(4)
                        || spnMonth1.getSelectedItem().equals(5)
                        || spnMonth1.getSelectedItem().equals(6)) {
                    dayList.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList.add(i);
                    }
                } else if (spnMonth1.getSelectedItem().equals(7)
                        || spnMonth1.getSelectedItem().equals(8)
                        || spnMonth1.getSelectedItem().equals(9)
                        || spnMonth1.getSelectedItem().equals(10)
                        || spnMonth1.getSelectedItem().equals(11)) {
                    dayList.clear();
                    for (int i = 1; i < 31; i++) {
                        dayList.add(i);
                    }
                } else {
                    if (PersianCalendar.isLeapYear(Integer.valueOf(spnYear1.getSelectedItem().toString()))) {
                        dayList.clear();
                        for (int i = 1; i < 31; i++) {
                            dayList.add(i);
                        }
                    } else {
                        dayList.clear();
                        for (int i = 1; i < 30; i++) {
                            dayList.add(i);
                        }
                    }
                }
                // Stored before the day adapter is rebuilt, so the from header shows the new year
                // once a day is picked.
                sYear1 = Integer.valueOf((Integer) spnYear1.getSelectedItem());
                spnDay1 = (Spinner) findViewById(R.id.spnDay1);
                DayAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList);
                spnDay1.setAdapter(DayAdapter1);
                // Uses the same clamping as the month listener: a day past the end of a shorter
                // month, such as 30 in a non-leap month 12 with 29 days, falls back to the last
                // day.
                if (sDay1 > dayList.size() - 1) {
                    spnDay1.setSelection(dayList.size() - 1);
                } else {
                    spnDay1.setSelection(sDay1 - 1);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spnDay2 = (Spinner) findViewById(R.id.spnDay2);
        spnMonth2 = (Spinner) findViewById(R.id.spnMonth2);
        spnYear2 = (Spinner) findViewById(R.id.spnYear2);

        // The to-date picker is set up in the same year, month, day order, for the same reason as
        // the from-date picker.
        addItemsOnSpnYear2();
        addItemsOnSpnMonth2();
        addItemsOnSpnDay2();

        // Records sDay2 and rewrites the to header from StrText2 and the stored to-year and
        // to-month.
        spnDay2.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long id) {
                sDay2 = Integer.valueOf(spnDay2.getSelectedItem().toString());
                toText.setText(StrText2 + " " + sYear2 + "/" + sMonth2 + "/" + sDay2);
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spnMonth2.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long id) {

                // Rebuilds dayList2 with the to-date month lengths: 31 days for months 1 to 6, 30
                // for 7 to 11, and 30 or 29 for month 12 depending on the year in spnYear2.
                if (spnMonth2.getSelectedItem().equals(1)
                        || spnMonth2.getSelectedItem().equals(2)
                        || spnMonth2.getSelectedItem().equals(3)
                        || spnMonth2.getSelectedItem().equals(4)
                        || spnMonth2.getSelectedItem().equals(5)
                        || spnMonth2.getSelectedItem().equals(6)) {
                    dayList2.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList2.add(i);
                    }
                } else if (spnMonth2.getSelectedItem().equals(7)
                        || spnMonth2.getSelectedItem().equals(8)
                        || spnMonth2.getSelectedItem().equals(9)
                        || spnMonth2.getSelectedItem().equals(10)
                        || spnMonth2.getSelectedItem().equals(11)) {
                    dayList2.clear();
                    for (int i = 1; i < 31; i++) {
                        dayList2.add(i);
                    }
                } else {
                    if (PersianCalendar.isLeapYear(Integer.valueOf(spnYear2.getSelectedItem().toString()))) {
                        dayList2.clear();
                        for (int i = 1; i < 31; i++) {
                            dayList2.add(i);
                        }
                    } else {
                        dayList2.clear();
                        for (int i = 1; i < 30; i++) {
                            dayList2.add(i);
                        }
                    }

                }
                sMonth2 = Integer.valueOf((Integer) spnMonth2.getSelectedItem());
                spnDay2 = (Spinner) findViewById(R.id.spnDay2);
                DayAdapter2 = new DropDownAdapter2(getContext(),
                        R.layout.spinnerlayout, dayList2);
                spnDay2.setAdapter(DayAdapter2);
                // Keeps the earlier to-day where it still exists and otherwise selects the last
                // day of the new month.
                if (sDay2 > dayList2.size() - 1) {
                    spnDay2.setSelection(dayList2.size() - 1);
                } else {
                    spnDay2.setSelection(sDay2 - 1);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // On a to-year change, recomputes the to-day list, since a non-leap month 12 drops day 30,
        // and records sYear2.
        spnYear2.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long id) {

                if (spnMonth2.getSelectedItem().equals(1)
                        || spnMonth2.getSelectedItem().equals(2)
                        || spnMonth2.getSelectedItem().equals(3)
                        || spnMonth2.getSelectedItem().equals(4)
                        || spnMonth2.getSelectedItem().equals(5)
                        || spnMonth2.getSelectedItem().equals(6)) {
                    dayList2.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList2.add(i);
                    }
                } else if (spnMonth2.getSelectedItem().equals(7)
                        || spnMonth2.getSelectedItem().equals(8)
                        || spnMonth2.getSelectedItem().equals(9)
                        || spnMonth2.getSelectedItem().equals(10)
                        || spnMonth2.getSelectedItem().equals(11)) {
                    dayList2.clear();
                    for (int i = 1; i < 31; i++) {
                        dayList2.add(i);
                    }
                } else {
                    if (PersianCalendar.isLeapYear(Integer.valueOf(spnYear2.getSelectedItem().toString()))) {
                        dayList2.clear();
                        for (int i = 1; i < 31; i++) {
                            dayList2.add(i);
                        }
                    } else {
                        dayList2.clear();
                        for (int i = 1; i < 30; i++) {
                            dayList2.add(i);
                        }
                    }

                }
                sYear2 = Integer.valueOf((Integer) spnYear2.getSelectedItem());
                spnDay2 = (Spinner) findViewById(R.id.spnDay2);
                DayAdapter2 = new DropDownAdapter2(getContext(),
                        R.layout.spinnerlayout, dayList2);
                spnDay2.setAdapter(DayAdapter2);
                // Applies the same fallback to the last valid day as the other listeners, now on
                // the to-date list.
                if (sDay2 > dayList2.size() - 1) {
                    spnDay2.setSelection(dayList2.size() - 1);
                } else {
                    spnDay2.setSelection(sDay2 - 1);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Adds nothing beyond the default Dialog stop handling.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
