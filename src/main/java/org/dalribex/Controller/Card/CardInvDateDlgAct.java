/*
 * Shows a title-less dialog where the user picks a start date and an end date in the Persian
 * calendar, each from its own day, month and year spinners, and passes the range to the owning
 * CardInvAct. onCreate reads today's date from Login.serverCalendar into day, month and year,
 * fills both spinner sets from those fields, and then attaches listeners. The month and year
 * listeners rebuild the day list to fit the chosen month and keep the chosen day in range. The day
 * listeners write the picked date into the header label. On confirm, onClick compares the two
 * dates as eight-digit numbers and either hands a date-to-date Transaction to CardInvAct.DoSelect
 * or shows an error dialog.
 */
package org.dalribex.Controller.Card;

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
 * The dialog listens to its own two buttons; both are routed through the single onClick below.
 */
public class CardInvDateDlgAct extends Dialog implements View.OnClickListener {
    /**
     * Holds the error popup while it is open; MakeDialog uses null here to mean that no popup is
     * showing.
     */
    CustomDialog customDialog;
    /**
     * Label prefixes read in onCreate, which the day listeners put in front of the picked date.
     */
    String StrText1, StrText2;
    TextView fromText, toText;
    /**
     * Must be a CardInvAct, because onClick casts it to that type to deliver the chosen range.
     */
    public Activity myActivity;
    public Button yes, no;
    Spinner spnDay1, spnDay2, spnMonth1, spnMonth2, spnYear1, spnYear2;

    DropDownAdapter2 DayAdapter1;
    DropDownAdapter2 DayAdapter2;
    /**
     * Today's Persian date, set in onCreate before any addItemsOn* call, since those methods build
     * their lists and initial selections from these three fields.
     */
    private int day ;
    private int month;
    private int year ;
    DropDownAdapter2 MonthAdapter1;
    DropDownAdapter2 MonthAdapter2;
    DropDownAdapter2 YearAdapter1;
    DropDownAdapter2 YearAdapter2;
    /**
     * Backing lists for the day adapters; dayList serves the start date and dayList2 the end date,
     * and the month and year listeners clear and refill them in place.
     */
    List<Integer> dayList = new ArrayList<>();
    List<Integer> dayList2 = new ArrayList<>();
    private List<Integer> monthList = new ArrayList<>();
    private List<Integer> monthList2 = new ArrayList<>();
    private List<Integer> yearList = new ArrayList<>();
    private List<Integer> yearList2 = new ArrayList<>();


    /**
     * Mirror the value each spinner currently holds; they feed the header text and are used to
     * restore the day position after the day list is rebuilt.
     */
    int sDay1 = 0;
    int sDay2 = 0;
    int sMonth1 = 0;
    int sMonth2 = 0;
    int sYear1 = 0;
    int sYear2 = 0;

    /**
     * Keeps the activity so onClick can call back into it and load its strings.
     */
    public CardInvDateDlgAct(Activity a) {
        super(a);
        this.myActivity = a;
    }

    /**
     * Shows a title-and-message popup with a Done button, but only if no popup is already open; a
     * second error raised while one is showing is dropped.
     */
    private void MakeDialog(String t, String m, Context a) {
        if (customDialog == null) {
            customDialog = new CustomDialog(a);
            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing the field after dismissing lets the next error open a fresh popup.
                    customDialog.dismiss();
                    customDialog = null;
                }
            });
            customDialog.getTitle().setText(t);
            customDialog.getMessage().setText(m);
            customDialog.show();
        }

    }



    /**
     * Fills dayList with 1..N for the current month and year and selects today; it appends without
     * clearing, so it relies on the list being empty, as it is on the single call from onCreate.
     */
    public void addItemsOnSpnDay1() {

        spnDay1 = (Spinner) findViewById(R.id.spnDay1);


        // Month 12 has 30 days in a leap year and 29 otherwise, months 1 to 6 have 31, and months
        // 7 to 11 have 30; the loop bounds are exclusive, so i < 31 yields 1..30.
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
        // Items start at 1, so day d sits at position d - 1; for example, day 15 is selected at
        // index 14.
        spnDay1.setSelection(day - 1);
        sDay1 = day;

    }

    /**
     * Same as addItemsOnSpnDay1 but for the end-date spinner and dayList2, so both dates start on
     * today.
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
     * Clears and then adds months 1..12, so the position of month m is m - 1 and today's month is
     * preselected.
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
     * Offers the current year and the five years before it in descending order, for example 1403
     * down to 1398; no selection is set, so position 0 (the current year) stays selected, which
     * matches sYear1.
     */
    public void addItemsOnSpnYear1() {

        spnYear1 = (Spinner) findViewById(R.id.spnYear1);

        yearList.clear();
        for (int i = 0; i < 6; i++) {
            yearList.add(year - i);
        }
        YearAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, yearList);
        spnYear1.setAdapter(YearAdapter1);
        sYear1 = year;
    }

    /**
     * Same six-year descending list for the end-date year spinner.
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
     * Not calling super keeps the back key from closing the dialog, so only the two buttons close
     * it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Handles both buttons; for any id, including ids other than the two buttons, dismiss runs
     * again after the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoiceViewBtn:
                // The spinners are still reachable through findViewById after dismiss, so their
                // selections can be read below.
                dismiss();

                String stryear1 = ((Spinner) findViewById(R.id.spnYear1)).getSelectedItem().toString();
                String stryear2 = ((Spinner) findViewById(R.id.spnYear2)).getSelectedItem().toString();
                String strmonth1 = ((Spinner) findViewById(R.id.spnMonth1)).getSelectedItem().toString();
                String strmonth2 = ((Spinner) findViewById(R.id.spnMonth2)).getSelectedItem().toString();
                String strday1 = ((Spinner) findViewById(R.id.spnDay1)).getSelectedItem().toString();
                String strday2 = ((Spinner) findViewById(R.id.spnDay2)).getSelectedItem().toString();

                // Concatenating year, month and day at widths 4, 2 and 2 gives a number whose
                // integer order follows date order, as long as fixLength brings the parts to those
                // widths; for example, 1402/03/05 and 1402/11/01 give 14020305 and 14021101.
                String tmpDate1 = Utils.fixLength(stryear1, 4) + Utils.fixLength(strmonth1, 2) + Utils.fixLength(strday1, 2);
                String tmpDate2 = Utils.fixLength(stryear2, 4) + Utils.fixLength(strmonth2, 2) + Utils.fixLength(strday2, 2);


                // Eight digits starting with a four-digit year stay well below the int limit, so
                // Integer.valueOf can parse them.
                Integer dat1 = Integer.valueOf(tmpDate1);
                Integer dat2 = Integer.valueOf(tmpDate2);
                // Equal dates are accepted. When the order is valid, the range is packed into a
                // DateToDate Transaction with the same eight-character from and to strings and
                // handed to CardInvAct.DoSelect, which throws ClassCastException if myActivity is
                // some other activity.
                if (dat1 <= dat2) {
                    Transaction tmpTr = new Transaction();
                    tmpTr.setStatementType(InquiryType.DateToDate);
                    tmpTr.setFromDate(Utils.fixLength(stryear1, 4) + Utils.fixLength(strmonth1, 2) + Utils.fixLength(strday1, 2));
                    tmpTr.setToDate(Utils.fixLength(stryear2, 4) + Utils.fixLength(strmonth2, 2) + Utils.fixLength(strday2, 2));
                    ((CardInvAct) myActivity).DoSelect(tmpTr);
                } else {
                    // A start date after the end date sends nothing and shows the DateErr message
                    // instead.
                    MakeDialog(v.getContext().getString(R.string.error), myActivity.getString(R.string.DateErr), v.getContext());

                }
                break;
            case R.id.cancelBtn:
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Sets up the window, styles the labels, loads today's date, and then populates and wires the
     * start and end spinner sets in the same order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Android requires requestWindowFeature to run before setContentView; calling it after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cardinvdatedlg);
        yes = (Button) findViewById(R.id.invoiceViewBtn);
        no = (Button) findViewById(R.id.cancelBtn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        // All three parts come from the same server calendar, which keeps the spinners' initial
        // values consistent with one another.
        day = PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getDate();
        month = PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getMonth();
        year = PersianCalendar.getPersianYearMonthDate(Login.serverCalendar).getYear();


        // One typeface, loaded once from assets, is shared by every label and button below.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");

        fromText = (TextView) findViewById(R.id.invoiceNumFromTitle);
        fromText.setTextSize(12);
        fromText.setTypeface(tf);
        StrText1 = getContext().getString(R.string.lblFromDate);


        toText = (TextView) findViewById(R.id.invoiceNumToTitle);
        toText.setTextSize(12);
        toText.setTypeface(tf);
        StrText2 = getContext().getString(R.string.lblToDate);


        // This looks up the same view as toText, so it restyles that label again.
        TextView invoiceNumToTitle = (TextView) findViewById(R.id.invoiceNumToTitle);
        invoiceNumToTitle.setTextSize(12);
        invoiceNumToTitle.setTypeface(tf);

        TextView lblDay1 = (TextView) findViewById(R.id.lblDay1);
        lblDay1.setTextSize(12);
        lblDay1.setTypeface(tf);

        TextView lblMonth1 = (TextView) findViewById(R.id.lblMonth1);
        lblMonth1.setTextSize(12);
        lblMonth1.setTypeface(tf);
        TextView lblYear1 = (TextView) findViewById(R.id.lblYear1);
        lblYear1.setTextSize(12);
        lblYear1.setTypeface(tf);
        TextView lblDay2 = (TextView) findViewById(R.id.lblDay2);
        lblDay2.setTextSize(12);
        lblDay2.setTypeface(tf);
        TextView lblMonth2 = (TextView) findViewById(R.id.lblMonth2);
        lblMonth2.setTextSize(12);
        lblMonth2.setTypeface(tf);
        TextView lblYear2 = (TextView) findViewById(R.id.lblYear2);
        lblYear2.setTextSize(12);
        lblYear2.setTypeface(tf);

        Button invoiceViewBtn = (Button) findViewById(R.id.invoiceViewBtn);
        invoiceViewBtn.setTextSize(13);
        invoiceViewBtn.setTypeface(tf);

        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
        cancelBtn.setTextSize(13);
        cancelBtn.setTypeface(tf);


        spnDay1 = (Spinner) findViewById(R.id.spnDay1);
        spnMonth1 = (Spinner) findViewById(R.id.spnMonth1);
        spnYear1 = (Spinner) findViewById(R.id.spnYear1);

        // Year and month must be filled before day, because the day list's length and the
        // preselected day depend on the month and year fields that those steps mirror into sMonth1
        // and sYear1.
        addItemsOnSpnYear1();
        addItemsOnSpnMonth1();
        addItemsOnSpnDay1();
        // Refreshes the start-date header from the mirrored fields; the header changes only when
        // this day callback fires, including the callback that follows a new day adapter being
        // set.
        spnDay1.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                sDay1 = Integer.valueOf(spnDay1.getSelectedItem().toString());

                fromText.setText(StrText1+" " + sYear1 + "/" + sMonth1 + "/" + sDay1);
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Changing the start month rebuilds dayList for that month's length, using the selected
        // year's leap status for month 12, and then re-selects the previously chosen day, clamped
        // to the new list.
        spnMonth1.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Comparing with equals against int literals matches only when the adapter returns
                // Integer items, which the cast to Integer further down also relies on.
                if (spnMonth1.getSelectedItem().equals(1) || spnMonth1.getSelectedItem().equals(2)
                        || spnMonth1.getSelectedItem().equals(3) || spnMonth1.getSelectedItem().equals(4) || spnMonth1.getSelectedItem().equals(5) || spnMonth1.getSelectedItem().equals(6)) {
                    dayList.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList.add(i);
                    }
                } else if (spnMonth1.getSelectedItem().equals(7) || spnMonth1.getSelectedItem().equals(8) || spnMonth1.getSelectedItem().equals(9) || spnMonth1.getSelectedItem().equals(10) || spnMonth1.getSelectedItem().equals(11)) {
                    dayList.clear();
                    for (int i = 1; i < 31; i++) {
                        dayList.add(i);
                    }
                } else {
                    // Only month 12 needs the year; it is read from the spinner instead of the
                    // year field so that a different chosen year is honoured.
                    String y1 = spnYear1.getSelectedItem().toString();
                    Integer yy1 = Integer.valueOf(y1);
                    if (PersianCalendar.isLeapYear(yy1)) {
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
                sMonth1 = (Integer) spnMonth1.getSelectedItem();

                spnDay1 = (Spinner) findViewById(R.id.spnDay1);
                // A new adapter is created over the refilled list so the spinner picks up the new
                // length.
                DayAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList);
                spnDay1.setAdapter(DayAdapter1);
                // Clamps the old day to the new month; for example, a saved day of 31 in a 30-day
                // month gives 31 > 29, so index 29 (day 30) is selected, while day 5 maps to index
                // 4.
                if (sDay1 > dayList.size() - 1) {
                    spnDay1.setSelection(dayList.size() - 1);
                } else {
                    spnDay1.setSelection(sDay1 - 1);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Changing the year repeats the month rebuild because the length of month 12 depends on
        // whether the year is a leap year; for example, going from a leap year to a common year
        // drops day 30 and clamps a selected 30 to 29.
        spnYear1.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (spnMonth1.getSelectedItem().equals(1) || spnMonth1.getSelectedItem().equals(2)
                        || spnMonth1.getSelectedItem().equals(3) || spnMonth1.getSelectedItem().equals(4) || spnMonth1.getSelectedItem().equals(5) || spnMonth1.getSelectedItem().equals(6)) {
                    dayList.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList.add(i);
                    }
                } else if (spnMonth1.getSelectedItem().equals(7) || spnMonth1.getSelectedItem().equals(8) || spnMonth1.getSelectedItem().equals(9) || spnMonth1.getSelectedItem().equals(10) || spnMonth1.getSelectedItem().equals(11)) {
                    dayList.clear();
                    for (int i = 1; i < 31; i++) {
                        dayList.add(i);
                    }
                } else {
                    String y1 = spnYear1.getSelectedItem().toString();
                    Integer yy1 = Integer.valueOf(y1);
                    if (PersianCalendar.isLeapYear(yy1)) {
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
                // Saved before the day adapter is replaced so the header text built in the day
                // callback uses the new year.
                sYear1 = (Integer) spnYear1.getSelectedItem();

                spnDay1 = (Spinner) findViewById(R.id.spnDay1);
                DayAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList);
                spnDay1.setAdapter(DayAdapter1);
                if (sDay1 > dayList.size() - 1) {
                    spnDay1.setSelection(dayList.size() - 1);
                } else {
                    spnDay1.setSelection(sDay1 - 1);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The end-date set follows the same fill order and listener logic as the start-date set,
        // using dayList2 and the s*2 fields.
        spnDay2 = (Spinner) findViewById(R.id.spnDay2);
        spnMonth2 = (Spinner) findViewById(R.id.spnMonth2);
        spnYear2 = (Spinner) findViewById(R.id.spnYear2);

        addItemsOnSpnYear2();
        addItemsOnSpnMonth2();
        addItemsOnSpnDay2();
        // Refreshes the end-date header from sYear2, sMonth2 and the newly picked day.
        spnDay2.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                sDay2 = Integer.valueOf(spnDay2.getSelectedItem().toString());

                toText.setText(StrText2+" " + sYear2 + "/" + sMonth2 + "/" + sDay2);
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Rebuilds dayList2 for the chosen end month and clamps the saved end day in the same way
        // as the start-month listener.
        spnMonth2.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (spnMonth2.getSelectedItem().equals(1) || spnMonth2.getSelectedItem().equals(2)
                        || spnMonth2.getSelectedItem().equals(3) || spnMonth2.getSelectedItem().equals(4) || spnMonth2.getSelectedItem().equals(5) || spnMonth2.getSelectedItem().equals(6)) {
                    dayList2.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList2.add(i);
                    }
                } else if (spnMonth2.getSelectedItem().equals(7) || spnMonth2.getSelectedItem().equals(8) || spnMonth2.getSelectedItem().equals(9) || spnMonth2.getSelectedItem().equals(10) || spnMonth2.getSelectedItem().equals(11)) {
                    dayList2.clear();
                    for (int i = 1; i < 31; i++) {
                        dayList2.add(i);
                    }
                } else {
                    String y1 = spnYear2.getSelectedItem().toString();
                    Integer yy1 = Integer.valueOf(y1);
                    if (PersianCalendar.isLeapYear(yy1)) {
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
                sMonth2 = (Integer) spnMonth2.getSelectedItem();

                spnDay2 = (Spinner) findViewById(R.id.spnDay2);
                DayAdapter2 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList2);
                spnDay2.setAdapter(DayAdapter2);
                if (sDay2 > dayList2.size() - 1) {
                    spnDay2.setSelection(dayList2.size() - 1);
                } else {
                    spnDay2.setSelection(sDay2 - 1);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // A year change on the end date re-evaluates month 12's length and restores the end day
        // within range.
        spnYear2.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (spnMonth2.getSelectedItem().equals(1) || spnMonth2.getSelectedItem().equals(2)
                        || spnMonth2.getSelectedItem().equals(3) || spnMonth2.getSelectedItem().equals(4) || spnMonth2.getSelectedItem().equals(5) || spnMonth2.getSelectedItem().equals(6)) {
                    dayList2.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList2.add(i);
                    }
                } else if (spnMonth2.getSelectedItem().equals(7) || spnMonth2.getSelectedItem().equals(8) || spnMonth2.getSelectedItem().equals(9) || spnMonth2.getSelectedItem().equals(10) || spnMonth2.getSelectedItem().equals(11)) {
                    dayList2.clear();
                    for (int i = 1; i < 31; i++) {
                        dayList2.add(i);
                    }
                } else {
                    String y1 = spnYear2.getSelectedItem().toString();
                    Integer yy1 = Integer.valueOf(y1);
                    if (PersianCalendar.isLeapYear(yy1)) {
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
                sYear2 = (Integer) spnYear2.getSelectedItem();

                spnDay2 = (Spinner) findViewById(R.id.spnDay2);
                DayAdapter2 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList2);
                spnDay2.setAdapter(DayAdapter2);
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
     * Adds nothing beyond the base Dialog behaviour when the dialog stops.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }
}
