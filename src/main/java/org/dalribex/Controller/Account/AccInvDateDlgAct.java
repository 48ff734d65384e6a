/*
 * Shows a dialog where the user picks a from-date and a to-date in the Persian calendar, each with
 * day, month and year spinners, and passes the range to the hosting AccInvAct. onCreate reads
 * today's Persian date from Login.serverCalendar and fills each date's year, month and day
 * spinners in that order. Listeners rebuild a day list whenever its month or year changes. The
 * sDay/sMonth/sYear fields keep the last selection for the captions and for keeping the day in
 * range. Confirming builds two date strings, rejects a start after the end and calls DoSelect on
 * the host.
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
 * Both buttons go through onClick. myActivity must be an AccInvAct, because a confirmed range is
 * handed to it through a cast.
 */
public class AccInvDateDlgAct extends Dialog implements android.view.View.OnClickListener {

    public Activity myActivity;
    public Button yes;
    public Button no;
    Spinner spnDay1, spnMonth1, spnYear1, spnDay2, spnMonth2, spnYear2;
    /**
     * Backing lists of the from-day and to-day spinners. The month and year listeners clear and
     * refill them in place and then wrap them in a new adapter, so setup and listeners share the
     * same list objects.
     */
    List<Integer> dayList = new ArrayList<>();
    List<Integer> dayList2 = new ArrayList<>();
    private List<Integer> monthList = new ArrayList<>();
    private List<Integer> monthList2 = new ArrayList<>();
    private List<Integer> yearList = new ArrayList<>();
    private List<Integer> yearList2 = new ArrayList<>();
    /**
     * Today's Persian day, month and year, set in onCreate. The add methods use them as the first
     * selections and to size the first day lists.
     */
    private int day, month, year;
    TextView fromText, toText;
    /**
     * Last values seen for each spinner. The day listeners build the captions from them, and the
     * month and year listeners use sDay1 and sDay2 to keep the chosen day inside a shorter month.
     */
    int sDay1 = 0, sDay2 = 0, sMonth1 = 0, sMonth2 = 0, sYear1 = 0, sYear2 = 0;
    /**
     * Caption prefixes that the day listeners put in front of the chosen date.
     */
    String StrText1, StrText2;
    /**
     * Error popup, non-null while one is showing. MakeDialog checks it so that a second popup is
     * not stacked on the first.
     */
    CustomDialog customDialog;
    DropDownAdapter2 DayAdapter1, DayAdapter2, MonthAdapter1, MonthAdapter2, YearAdapter1, YearAdapter2;

    public AccInvDateDlgAct(Activity activity) {
        super(activity);
        myActivity = activity;
    }

    /**
     * Shows one error popup with the given title and message, and does nothing while one is
     * already up. The Done button dismisses the popup and resets the field, so a later error can
     * be shown again.
     */
    private void MakeDialog(String Title, String Message, Context context) {
        if (customDialog == null) {
            customDialog = new CustomDialog(context);
            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    customDialog = null;
                }
            });
            customDialog.getTitle().setText(Title);
            customDialog.getMessage().setText(Message);
            customDialog.show();
        }
    }

    /**
     * Fills the from-day spinner with the day count of today's month: months 1 to 6 get 1..31,
     * months 7 to 11 get 1..30, and month 12 gets 1..30 in a leap year and 1..29 otherwise. Values
     * are appended to dayList without clearing it first. Because the list starts at 1, position
     * day-1 selects today; for example, day 15 selects index 14.
     */
    public void addItemsOnSpnDay1() {
        spnDay1 = (Spinner) findViewById(R.id.spnDay1);
        //Day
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
        spnDay1.setSelection(day - 1);
        sDay1 = day;
    }

    /**
     * Same sizing as addItemsOnSpnDay1, applied to the to-day spinner and dayList2, so both dates
     * start at today.
     */
    public void addItemsOnSpnDay2() {
        spnDay2 = (Spinner) findViewById(R.id.spnDay2);
        //Day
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
     * Offers months 1 to 12 and selects today's month at index month-1. Clearing first lets the
     * list be refilled without duplicates.
     */
    public void addItemsOnSpnMonth1() {
        spnMonth1 = (Spinner) findViewById(R.id.spnMonth1);
        //Month
        monthList.clear();
        for (int i = 1; i < 13; i++) {
            monthList.add(i);
        }

        MonthAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, monthList);
        spnMonth1.setAdapter(MonthAdapter1);
        spnMonth1.setSelection(month - 1);
        sMonth1 = month;
    }

    /**
     * Same as addItemsOnSpnMonth1, for the to-date month spinner and monthList2.
     */
    public void addItemsOnSpnMonth2() {
        spnMonth2 = (Spinner) findViewById(R.id.spnMonth2);
        //Month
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
     * Offers the current year and the five before it, newest first; for year 1402 that is 1402
     * down to 1397. No selection is set, so the spinner starts at index 0, the current year, which
     * matches sYear1.
     */
    public void addItemsOnSpnYear1() {
        spnYear1 = (Spinner) findViewById(R.id.spnYear1);
        //Year
        yearList.clear();
        for (int i = 0; i < 6; i++) {
            yearList.add(year - i);
        }


        YearAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, yearList);
        spnYear1.setAdapter(YearAdapter1);
        sYear1 = year;
    }

    /**
     * Same six-year range for the to-date, starting at the current year at index 0.
     */
    public void addItemsOnSpnYear2() {
        spnYear2 = (Spinner) findViewById(R.id.spnYear2);
        //Year
        yearList2.clear();
        for (int i = 0; i < 6; i++) {
            yearList2.add(year - i);
        }


        YearAdapter2 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, yearList2);
        spnYear2.setAdapter(YearAdapter2);
        sYear2 = year;
    }


    @Override
    public void onBackPressed() {
        // Back is ignored while the dialog is shown
    }

    @Override
    public void onClick(View v) {
        // Hold the concatenated date digits as integers, so the range can be checked with a plain
        // numeric comparison.
        int strFromDate, strToDate;
        switch (v.getId()) {
            // The date dialog is dismissed before the range is checked, so on a bad range the
            // error popup appears on its own.
            case R.id.invoiceViewBtn:
                dismiss();
                String strFromYear = spnYear1.getSelectedItem().toString();
                String strToYear = spnYear2.getSelectedItem().toString();
                String strFromMonth = spnMonth1.getSelectedItem().toString();
                String strToMonth = spnMonth2.getSelectedItem().toString();
                String strFromDay = spnDay1.getSelectedItem().toString();
                String strToDay = spnDay2.getSelectedItem().toString();


                // Each part goes through Utils.fixLength with widths 4, 2 and 2 before
                // concatenation. With these fixed widths the parsed integer compares year first,
                // then month, then day, so any date in year 1402 compares above any date in 1401.
                strFromDate = Integer.valueOf(Utils.fixLength(strFromYear, 4) + Utils.fixLength(strFromMonth, 2) + Utils.fixLength(strFromDay, 2));
                strToDate = Integer.valueOf(Utils.fixLength(strToYear, 4) + Utils.fixLength(strToMonth, 2) + Utils.fixLength(strToDay, 2));

                // Equal dates pass, so a single-day range is allowed; only a start after the end
                // is rejected, and it never reaches the host.
                if (strFromDate > strToDate) {
                    MakeDialog(v.getContext().getString(R.string.error), this.myActivity.getString(R.string.DateErr), v.getContext());
                    break;
                }
                // The Transaction carries the date-to-date statement type and two strings built
                // the same way as the compared integers. It is then passed to the host cast to
                // AccInvAct, which throws ClassCastException if the dialog was created from
                // another activity.
                Transaction SelectedCard = new Transaction();
                SelectedCard.setStatementType(InquiryType.DateToDate);
                SelectedCard.setFromDate(Utils.fixLength(strFromYear, 4) + Utils.fixLength(strFromMonth, 2) + Utils.fixLength(strFromDay, 2));
                SelectedCard.setToDate(Utils.fixLength(strToYear, 4) + Utils.fixLength(strToMonth, 2) + Utils.fixLength(strToDay, 2));
                ((AccInvAct) this.myActivity).DoSelect(SelectedCard);
                break;
            case R.id.cancelBtn:
                dismiss();
                break;
            default:
                break;
        }
        // Every branch reaches this dismiss, including the ones that already dismissed.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while the dialog window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // requestWindowFeature must come before setContentView; the platform rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accinvdatedlg);
        yes = (Button) findViewById(R.id.invoiceViewBtn);
        no = (Button) findViewById(R.id.cancelBtn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        // Converts the server calendar held by Login to Persian year, month and day. The
        // conversion runs once for each of the three fields.
        day = (PersianCalendar.getPersianYearMonthDate(Login.serverCalendar)).getDate();
        month = (PersianCalendar.getPersianYearMonthDate(Login.serverCalendar)).getMonth();
        year = (PersianCalendar.getPersianYearMonthDate(Login.serverCalendar)).getYear();

        // One typeface loaded from the app assets is shared by the captions, labels and both
        // buttons.
        Typeface TF = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");

        fromText = (TextView) findViewById(R.id.invoiceNumFromTitle);
        fromText.setTextSize(12);
        fromText.setTypeface(TF);
        StrText1 = getContext().getString(R.string.lblFromDate);

        toText = (TextView) findViewById(R.id.invoiceNumToTitle);
        toText.setTextSize(12);
        toText.setTypeface(TF);
        StrText2 = getContext().getString(R.string.lblToDate);

        TextView text = (TextView) findViewById(R.id.invoiceNumToTitle);
        text.setTextSize(12);
        text.setTypeface(TF);

        // The six spinner labels get the same font and size as the captions.
        text = (TextView) findViewById(R.id.lblDay1);
        text.setTextSize(12);
        text.setTypeface(TF);

        text = (TextView) findViewById(R.id.lblMonth1);
        text.setTextSize(12);
        text.setTypeface(TF);

        text = (TextView) findViewById(R.id.lblYear1);
        text.setTextSize(12);
        text.setTypeface(TF);

        text = (TextView) findViewById(R.id.lblDay2);
        text.setTextSize(12);
        text.setTypeface(TF);

        text = (TextView) findViewById(R.id.lblMonth2);
        text.setTextSize(12);
        text.setTypeface(TF);

        text = (TextView) findViewById(R.id.lblYear2);
        text.setTextSize(12);
        text.setTypeface(TF);


        // Buttons use size 13, one step above the labels.
        Button btn = (Button) findViewById(R.id.invoiceViewBtn);
        btn.setTextSize(13);
        btn.setTypeface(TF);

        btn = (Button) findViewById(R.id.cancelBtn);
        btn.setTextSize(13);
        btn.setTypeface(TF);

        // The year spinner is filled before the month and day spinners. The month and year
        // listeners attached below read both spnMonth1 and spnYear1, so both need an adapter
        // before any selection event arrives.
        spnDay1 = (Spinner) findViewById(R.id.spnDay1);
        spnMonth1 = (Spinner) findViewById(R.id.spnMonth1);
        spnYear1 = (Spinner) findViewById(R.id.spnYear1);

        addItemsOnSpnYear1();
        addItemsOnSpnMonth1();
        addItemsOnSpnDay1();
        // Stores the chosen day and rewrites the from caption as the prefix followed by
        // year/month/day, using the last stored year and month; for 1402, 5 and 9 it shows the
        // prefix then 1402/5/9, with no zero padding.
        spnDay1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                sDay1 = Integer.valueOf(spnDay1.getSelectedItem().toString());
                fromText.setText(StrText1 + " " + sYear1 + "/" + sMonth1 + "/" + sDay1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        spnMonth1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Rebuilds dayList for the selected month by comparing the selected item with
                // Integer values, which relies on the adapter returning the Integer elements of
                // monthList. For month 12 the leap test uses the year currently selected in
                // spnYear1, not today's year.
                if (spnMonth1.getSelectedItem().equals(1) || spnMonth1.getSelectedItem().equals(2) || spnMonth1.getSelectedItem().equals(3) ||
                        spnMonth1.getSelectedItem().equals(4) || spnMonth1.getSelectedItem().equals(5) || spnMonth1.getSelectedItem().equals(6)) {
                    dayList.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList.add(i);
                    }
                } else if (spnMonth1.getSelectedItem().equals(7) || spnMonth1.getSelectedItem().equals(8) || spnMonth1.getSelectedItem().equals(9) ||
                        spnMonth1.getSelectedItem().equals(10) || spnMonth1.getSelectedItem().equals(11)) {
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

                // The Integer cast has the same reliance. A new adapter is set because the list
                // was changed in place.
                sMonth1 = (Integer) spnMonth1.getSelectedItem();
                spnDay1 = (Spinner) findViewById(R.id.spnDay1);
                DayAdapter1 = new DropDownAdapter2(getContext(), R.layout.spinnerlayout, dayList);
                spnDay1.setAdapter(DayAdapter1);
                // Clamps the previous day into the new month. With sDay1 = 31 and a switch to
                // month 8, the list has 30 items and 31 > 29 holds, so the last index 29 (day 30)
                // is selected. With sDay1 = 15, index 14 is kept.
                if (sDay1 > dayList.size() - 1) {
                    spnDay1.setSelection(dayList.size() - 1);
                } else {
                    spnDay1.setSelection(sDay1 - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Repeats the month listener's rebuild, because a year change alters month 12's length
        // through the leap test. It then stores the new year and clamps the day the same way.
        spnYear1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (spnMonth1.getSelectedItem().equals(1) || spnMonth1.getSelectedItem().equals(2) || spnMonth1.getSelectedItem().equals(3) ||
                        spnMonth1.getSelectedItem().equals(4) || spnMonth1.getSelectedItem().equals(5) || spnMonth1.getSelectedItem().equals(6)) {
                    dayList.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList.add(i);
                    }
                } else if (spnMonth1.getSelectedItem().equals(7) || spnMonth1.getSelectedItem().equals(8) || spnMonth1.getSelectedItem().equals(9) ||
                        spnMonth1.getSelectedItem().equals(10) || spnMonth1.getSelectedItem().equals(11)) {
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

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // The to-date spinners are set up the same way with their own lists, adapters and stored
        // values, so the two dates change independently.
        spnDay2 = (Spinner) findViewById(R.id.spnDay2);
        spnMonth2 = (Spinner) findViewById(R.id.spnMonth2);
        spnYear2 = (Spinner) findViewById(R.id.spnYear2);

        addItemsOnSpnYear2();
        addItemsOnSpnMonth2();
        addItemsOnSpnDay2();
        // Stores the to-day and rewrites the to caption from sYear2, sMonth2 and the chosen day.
        spnDay2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                sDay2 = Integer.valueOf(spnDay2.getSelectedItem().toString());
                toText.setText(StrText2 + " " + sYear2 + "/" + sMonth2 + "/" + sDay2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Rebuilds dayList2 by the same month-length and leap-year rules, stores sMonth2 and
        // clamps sDay2 into the new list.
        spnMonth2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (spnMonth2.getSelectedItem().equals(1) || spnMonth2.getSelectedItem().equals(2) || spnMonth2.getSelectedItem().equals(3) ||
                        spnMonth2.getSelectedItem().equals(4) || spnMonth2.getSelectedItem().equals(5) || spnMonth2.getSelectedItem().equals(6)) {
                    dayList2.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList2.add(i);
                    }
                } else if (spnMonth2.getSelectedItem().equals(7) || spnMonth2.getSelectedItem().equals(8) || spnMonth2.getSelectedItem().equals(9) ||
                        spnMonth2.getSelectedItem().equals(10) || spnMonth2.getSelectedItem().equals(11)) {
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

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Rebuilds dayList2 when the to-year changes, which matters only for month 12, then stores
        // sYear2 and clamps the day.
        spnYear2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (spnMonth2.getSelectedItem().equals(1) || spnMonth2.getSelectedItem().equals(2) || spnMonth2.getSelectedItem().equals(3) ||
                        spnMonth2.getSelectedItem().equals(4) || spnMonth2.getSelectedItem().equals(5) || spnMonth2.getSelectedItem().equals(6)) {
                    dayList2.clear();
                    for (int i = 1; i < 32; i++) {
                        dayList2.add(i);
                    }
                } else if (spnMonth2.getSelectedItem().equals(7) || spnMonth2.getSelectedItem().equals(8) || spnMonth2.getSelectedItem().equals(9) ||
                        spnMonth2.getSelectedItem().equals(10) || spnMonth2.getSelectedItem().equals(11)) {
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

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
