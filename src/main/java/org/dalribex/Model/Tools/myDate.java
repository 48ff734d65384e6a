/*
 * Converts dates between the Solar Hijri and Gregorian calendars using fixed tables of day offsets
 * per month, and formats the current clock time. The Solar-to-Gregorian path (Sh2Mil and
 * simpleShToMil) maps Solar month m to Gregorian month m+2 and adds a table offset to the day.
 * fnMil2Sha does the reverse with month m+9. GetDayDiff converts both inputs to Gregorian before
 * counting days. The today, yesterday and roll methods take the device Calendar, write it as
 * M/d/yy and pass it to fnMil2Sha. Zero-padding comes from Utils.fixLength.
 */
package org.dalribex.Model.Tools;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class myDate {

    /**
     * Days from StrDate1 to StrDate2, both yyyyMMdd Solar Hijri dates; the result is positive when
     * StrDate2 is later. For example, 14020101 and 14020102 give 1.
     */
    public static long GetDayDiff(String StrDate1, String StrDate2) {

        String nextDueDateMillad = Sh2Mil(StrDate1);
        String currentDateMillad = Sh2Mil(StrDate2);

        String nextDueDateYearStr = nextDueDateMillad.substring(0, 4);
        String nextDueDateMonthStr = nextDueDateMillad.substring(4, 6);
        String nextDueDateDayStr = nextDueDateMillad.substring(6, 8);

        String currentDateyearStr = currentDateMillad.substring(0, 4);
        String currentDatemonthStr = currentDateMillad.substring(4, 6);
        String currentDatedayStr = currentDateMillad.substring(6, 8);

        // Calendar months are zero-based, hence the -1; both calendars are set to local midnight.
        Calendar calendar1 = new GregorianCalendar(Integer.valueOf(nextDueDateYearStr),
                Integer.valueOf(nextDueDateMonthStr) - 1,
                Integer.valueOf(nextDueDateDayStr)
        );

        Calendar calendar2 = new GregorianCalendar(Integer.valueOf(currentDateyearStr),
                Integer.valueOf(currentDatemonthStr) - 1,
                Integer.valueOf(currentDatedayStr)
        );


        // Adding each date's zone and DST offset turns local midnights into comparable wall-clock
        // values. Without it, a span that crosses a daylight-saving change would be an hour short
        // and lose a day in the truncating conversion below.
        long diff = (calendar2.getTimeInMillis() + calendar2.get(Calendar.ZONE_OFFSET) + calendar2.get(Calendar.DST_OFFSET))
                - (calendar1.getTimeInMillis() + calendar1.get(Calendar.ZONE_OFFSET) + calendar1.get(Calendar.DST_OFFSET));

        // Converts milliseconds to whole days, truncating toward zero.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    // Converts a yyyyMMdd Solar Hijri date to a yyyyMMdd Gregorian date
    public static int Sh2Mil(int shdate) {

        // The input must have exactly eight digits (yyyyMMdd); a shorter number makes charAt throw
        // StringIndexOutOfBoundsException.
        String StrDate = String.valueOf(shdate);
        String StrYear = "";
        String StrMonth = "";
        String StrDay = "";
        int year;
        int month;
        int day;
        int y;

        for (int i = 6; i < 8; i++) {
            StrDay += StrDate.charAt(i);
        }
        day = Integer.parseInt(StrDay);

        for (int i = 4; i < 6; i++) {
            StrMonth += StrDate.charAt(i);
        }
        month = Integer.parseInt(StrMonth);

        for (int i = 0; i < 4; i++) {
            StrYear += StrDate.charAt(i);
        }
        year = Integer.parseInt(StrYear);
        y = (year % 4);
        // Indexed by Gregorian month: the entry is added to the Solar day of month, and any
        // overflow past the Gregorian month length rolls into the next month.
        int[] days = new int[]{0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21};

        int max_day;
        // Solar month 1 lands in Gregorian month 3, and month 11 wraps around to month 1.
        int mil_month = (month + 2 <= 12) ? month + 2 : month - 10;
        max_day = (mil_month == 4 || mil_month == 6 || mil_month == 9 || mil_month == 11) ? 30 : 31;
        max_day = (mil_month == 2) ? 28 : max_day;
        // February gets 29 days only in years where year % 4 == 2.
        max_day = ((mil_month == 2) && (y == 2)) ? 29 : max_day;

        // After 1371, in years where year % 4 == 3, this assignment decrements the table entry for
        // the target month. The value stored in y is not read afterwards.
        y = (year > 1371 && y == 3) ? days[mil_month] = days[mil_month] - 1 : days[mil_month];

        // For example, 14020101 gives month 3, offset 20 and day 21, which fits in March's 31
        // days, so the result is 20230321.
        int Calculate = days[mil_month] + day;
        day = (Calculate <= max_day) ? Calculate : Calculate - max_day;
        mil_month = (Calculate > max_day) ? mil_month + 1 : mil_month;
        mil_month = (mil_month == 13) ? 1 : mil_month;
        // A Gregorian month smaller than Solar month + 2 means the date wrapped into the next
        // Gregorian year, hence +622 instead of +621. For example, 14021115 gives day 35 - 31 = 4
        // in month 2, so the result is 20240204.
        year = (mil_month < month + 2) ? year + 622 : year + 621;
        String Y = String.valueOf(year);
        String M0 = (mil_month < 10) ? "0" : "";
        String D0 = (day < 10) ? "0" : "";
        String M = String.valueOf(mil_month);
        String D = String.valueOf(day);
        int mDate = Integer.parseInt(Y + M0 + M + D0 + D);
        return mDate;
    }

    public static String Sh2Mil(String shdate) {

        // Integer.valueOf rejects separators such as '/', so the input must be plain yyyyMMdd
        // digits; the conversion steps below are the same as in the int overload.
        int inShdate = Integer.valueOf(shdate);
        String StrDate = String.valueOf(inShdate);
        String StrYear = "";
        String StrMonth = "";
        String StrDay = "";
        int year;
        int month;
        int day;
        int y;

        for (int i = 6; i < 8; i++) {
            StrDay += StrDate.charAt(i);
        }
        day = Integer.parseInt(StrDay);

        for (int i = 4; i < 6; i++) {
            StrMonth += StrDate.charAt(i);
        }
        month = Integer.parseInt(StrMonth);

        for (int i = 0; i < 4; i++) {
            StrYear += StrDate.charAt(i);
        }
        year = Integer.parseInt(StrYear);
        y = (year % 4);
        int[] days = new int[]{0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21};

        int max_day;
        int mil_month = (month + 2 <= 12) ? month + 2 : month - 10;
        max_day = (mil_month == 4 || mil_month == 6 || mil_month == 9 || mil_month == 11) ? 30 : 31;
        max_day = (mil_month == 2) ? 28 : max_day;
        max_day = ((mil_month == 2) && (y == 2)) ? 29 : max_day;

        y = (year > 1371 && y == 3) ? days[mil_month] = days[mil_month] - 1 : days[mil_month];

        int Calculate = days[mil_month] + day;
        day = (Calculate <= max_day) ? Calculate : Calculate - max_day;
        mil_month = (Calculate > max_day) ? mil_month + 1 : mil_month;
        mil_month = (mil_month == 13) ? 1 : mil_month;
        year = (mil_month < month + 2) ? year + 622 : year + 621;
        String Y = String.valueOf(year);
        String M0 = (mil_month < 10) ? "0" : "";
        String D0 = (day < 10) ? "0" : "";
        String M = String.valueOf(mil_month);
        String D = String.valueOf(day);
        String mDate = Y + M0 + M + D0 + D;
        return mDate;
    }

    // Reads a yyyy/MM/dd Solar Hijri date; the format string places D, M and Y in the output
    public static String Sh2Mil(String shdate, String separator) {

        String StrDate = shdate;
        String StrYear = "";
        String StrMonth = "";
        String StrDay = "";
        int year;
        int month;
        int day;
        int y;

        // Fixed positions 0-3, 5-6 and 8-9, so any single character can serve as the separator and
        // is never checked.
        for (int i = 8; i < 10; i++) {
            StrDay += StrDate.charAt(i);
        }
        day = Integer.parseInt(StrDay);

        for (int i = 5; i < 7; i++) {
            StrMonth += StrDate.charAt(i);
        }
        month = Integer.parseInt(StrMonth);

        for (int i = 0; i < 4; i++) {
            StrYear += StrDate.charAt(i);
        }
        year = Integer.parseInt(StrYear);
        y = (year % 4);
        int[] days = new int[]{0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21};

        int max_day;
        int mil_month = (month + 2 <= 12) ? month + 2 : month - 10;
        max_day = (mil_month == 4 || mil_month == 6 || mil_month == 9 || mil_month == 11) ? 30 : 31;
        max_day = (mil_month == 2) ? 28 : max_day;
        max_day = ((mil_month == 2) && (y == 2)) ? 29 : max_day;

        y = (year > 1371 && y == 3) ? days[mil_month] = days[mil_month] - 1 : days[mil_month];

        int Calculate = days[mil_month] + day;
        day = (Calculate <= max_day) ? Calculate : Calculate - max_day;
        mil_month = (Calculate > max_day) ? mil_month + 1 : mil_month;
        mil_month = (mil_month == 13) ? 1 : mil_month;
        year = (mil_month < month + 2) ? year + 622 : year + 621;
        String Y = String.valueOf(year);
        String M0 = (mil_month < 10) ? "0" : "";
        String D0 = (day < 10) ? "0" : "";
        String M = String.valueOf(mil_month);
        String D = String.valueOf(day);
        String[] tmpStr = {"", "", ""};
        // Each letter's index in the format string picks its output slot, for example "DMY" gives
        // dd/MM/yyyy. A missing letter gives index -1 and throws ArrayIndexOutOfBoundsException.
        tmpStr[separator.indexOf("D")] = D0 + D;
        tmpStr[separator.indexOf("M")] = M0 + M;
        tmpStr[separator.indexOf("Y")] = Y;
        // The output is always joined with '/', whatever characters the input used.
        String mDate = tmpStr[0] + "/" + tmpStr[1] + "/" + tmpStr[2];
        return mDate;
    }

    // Converts a yyyyMMdd Gregorian date to a yyyyMMdd Solar Hijri date
    public static String fnMil2Sha(String mildate) {

        // The input must be at least eight characters, read as yyyyMMdd by substring.
        String StrYear = "";
        String StrMonth = "";
        String StrDay = "";
        int year;
        int month;
        int day;
        int y;

        StrDay = mildate.substring(6, 8);
        day = Integer.parseInt(StrDay);
        StrMonth = mildate.substring(4, 6);
        month = Integer.parseInt(StrMonth);
        StrYear = mildate.substring(0, 4);
        year = Integer.parseInt(StrYear);
        y = (year % 4);
        // Indexed by Solar month: the entry is added to the Gregorian day, and overflow past the
        // Solar month length moves to the next Solar month.
        int[] days = new int[]{0, 11, 10, 10, 9, 9, 9, 8, 9, 9, 10, 11, 9};

        int Sh_month;
        int max_day;
        // Gregorian month 3 maps to Solar month 12 and month 4 maps to Solar month 1.
        Sh_month = (month + 9 <= 12) ? month + 9 : month - 3;
        // Solar months 1 to 6 have 31 days and later months have 30. Month 12 is cut to 29 below
        // unless year % 4 matches the leap remainder for its era.
        max_day = (Sh_month > 6) ? 30 : 31;
        // tmp marks Gregorian years after 1993; the leap remainder and the offset adjustment below
        // depend on it.
        int tmp = (year > 1993) ? 1 : 0;
        if ((year == 1993) && (day == 3))
            tmp = (month > 20) ? tmp + 1 : tmp;
        if (tmp > 0)
            max_day = (Sh_month == 12 && y != 1) ? 29 : max_day;
        else
            max_day = (Sh_month == 12 && y != 0) ? 29 : max_day;

        if (tmp > 0)
            days[Sh_month] = ((y == 0 && month >= 3) || (y == 1 && month <= 3)) ? days[Sh_month] + 1 : days[Sh_month];
        else
            days[12] = (y == 0) ? days[12] + 1 : days[12];

        // For example, 20230321 gives Solar month 12 with 29 days, offset 9 and day 30, which
        // overflows to day 1 of month 1, and the year becomes 2023 - 621, so the result is
        // 14020101.
        int Calculate = days[Sh_month] + day;
        final int D;
        D = (Calculate <= max_day) ? Calculate : Calculate - max_day;
        Sh_month = (Calculate > max_day) ? Sh_month + 1 : Sh_month;
        Sh_month = (Sh_month == 13) ? 1 : Sh_month;
        final int Y;

        // A wrapped Solar month smaller than month + 9 means the Solar year has already advanced,
        // so 621 is subtracted instead of 622.
        Y = (Sh_month < month + 9) ? year - 621 : year - 622;
        return Utils.fixLength(String.valueOf(Y), 4) + Utils.fixLength(String.valueOf(Sh_month), 2)
                + Utils.fixLength(String.valueOf(D), 2);
    }

    // Converts an M/d/yy Gregorian date to a Solar Hijri date joined by the given separator
    public static String fnMil2Sha(String mildate, String separator) {

        // Expects US short order month/day/year with a two-digit year, for example "3/21/23".
        // Padded and unpadded fields both parse.
        String[] strDate = mildate.split("/");

        String StrYear = "";
        String StrMonth = "";
        String StrDay = "";
        int year;
        int month;
        int day;
        int y;

        StrDay = strDate[1];
        day = Integer.parseInt(StrDay);
        StrMonth = strDate[0];
        month = Integer.parseInt(StrMonth);
        StrYear = strDate[2];
        // The two-digit year is always placed in 2000-2099.
        year = Integer.parseInt(StrYear) + 2000;
        y = (year % 4);
        int[] days = new int[]{0, 11, 10, 10, 9, 9, 9, 8, 9, 9, 10, 11, 9};

        int Sh_month;
        int max_day;
        Sh_month = (month + 9 <= 12) ? month + 9 : month - 3;
        max_day = (Sh_month > 6) ? 30 : 31;
        int tmp = (year > 1993) ? 1 : 0;
        if ((year == 1993) && (day == 3))
            tmp = (month > 20) ? tmp + 1 : tmp;
        if (tmp > 0)
            max_day = (Sh_month == 12 && y != 1) ? 29 : max_day;
        else
            max_day = (Sh_month == 12 && y != 0) ? 29 : max_day;

        if (tmp > 0)
            days[Sh_month] = ((y == 0 && month >= 3) || (y == 1 && month <= 3)) ? days[Sh_month] + 1 : days[Sh_month];
        else
            days[12] = (y == 0) ? days[12] + 1 : days[12];

        int Calculate = days[Sh_month] + day;
        final int D;
        D = (Calculate <= max_day) ? Calculate : Calculate - max_day;
        Sh_month = (Calculate > max_day) ? Sh_month + 1 : Sh_month;
        Sh_month = (Sh_month == 13) ? 1 : Sh_month;
        final int Y;

        Y = (Sh_month < month + 9) ? year - 621 : year - 622;
        // Month and day are zero-padded to two digits. An empty separator gives compact yyyyMMdd,
        // for example "14020101", and "/" gives "1402/01/01".
        String shamsiDate = String.valueOf(Y) + separator;
        shamsiDate += (Sh_month < 10) ? "0" : "";
        shamsiDate += String.valueOf(Sh_month) + separator;
        shamsiDate += (D < 10) ? "0" : "";
        shamsiDate += String.valueOf(D);

        return shamsiDate;
    }

    /**
     * Current local time as HHmmssSSS, for example 9:05:03.007 gives "090503007".
     */
    public static String nowMiliTime() {
        Calendar calendar = Calendar.getInstance();
        String time = Utils.fixLength(calendar.get(Calendar.HOUR_OF_DAY), 2) +
                Utils.fixLength(calendar.get(Calendar.MINUTE), 2) +
                Utils.fixLength(calendar.get(Calendar.SECOND), 2) +
                Utils.fixLength(calendar.get(Calendar.MILLISECOND), 3);
        return time;
    }

    /**
     * Same fields as nowMiliTime, with the separator between each of them.
     */
    public static String nowMiliTime(String separator) {
        Calendar calendar = Calendar.getInstance();
        String time = Utils.fixLength(calendar.get(Calendar.HOUR_OF_DAY), 2) + separator +
                Utils.fixLength(calendar.get(Calendar.MINUTE), 2) + separator +
                Utils.fixLength(calendar.get(Calendar.SECOND), 2) + separator +
                Utils.fixLength(calendar.get(Calendar.MILLISECOND), 3);
        return time;
    }

    /**
     * Current local time as HHmmss, without milliseconds.
     */
    public static String nowTime() {
        Calendar calendar = Calendar.getInstance();
        String time = Utils.fixLength(calendar.get(Calendar.HOUR_OF_DAY), 2) +
                Utils.fixLength(calendar.get(Calendar.MINUTE), 2) +
                Utils.fixLength(calendar.get(Calendar.SECOND), 2);
        return time;
    }

    /**
     * Same as nowTime, with the separator between hours, minutes and seconds.
     */
    public static String nowTime(String separator) {
        Calendar calendar = Calendar.getInstance();
        String time = Utils.fixLength(calendar.get(Calendar.HOUR_OF_DAY), 2) + separator +
                Utils.fixLength(calendar.get(Calendar.MINUTE), 2) + separator +
                Utils.fixLength(calendar.get(Calendar.SECOND), 2);
        return time;
    }

    public static String rollDay(int day) {
        Calendar calendar = Calendar.getInstance();
        // roll changes only the day of year and never carries into the year, so rolling back from
        // January 1 lands on December 31 of the same year.
        calendar.roll(Calendar.DAY_OF_YEAR, day);
        // The US SHORT date style gives the M/d/yy text that fnMil2Sha(String, String) parses.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        Date oldDate = new Date(calendar.getTimeInMillis());
        String date = dateFormat.format(oldDate);
        return myDate.fnMil2Sha(date, "/");
    }

    /**
     * Rolling MONTH keeps the year and day fields fixed; the result is a slash-separated Solar
     * Hijri date.
     */
    public static String rollMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.roll(Calendar.MONTH, month);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        Date oldDate = new Date(calendar.getTimeInMillis());
        String date = dateFormat.format(oldDate);
        return myDate.fnMil2Sha(date, "/");
    }

    /**
     * Shifts the current date by whole years; the result is a slash-separated Solar Hijri date.
     */
    public static String rollYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.roll(Calendar.YEAR, year);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        Date oldDate = new Date(calendar.getTimeInMillis());
        String date = dateFormat.format(oldDate);
        return myDate.fnMil2Sha(date, "/");
    }

    /**
     * Same steps and yyyyMMdd output as Sh2Mil(String), but reads the characters as given, without
     * parsing the string to a number first.
     */
    public static String simpleShToMil(String shdate) {
        String StrDate = shdate;
        String StrYear = "";
        String StrMonth = "";
        String StrDay = "";
        int year;
        int month;
        int day;
        int y;

        for (int i = 6; i < 8; i++) {
            StrDay += StrDate.charAt(i);
        }
        day = Integer.parseInt(StrDay);

        for (int i = 4; i < 6; i++) {
            StrMonth += StrDate.charAt(i);
        }
        month = Integer.parseInt(StrMonth);

        for (int i = 0; i < 4; i++) {
            StrYear += StrDate.charAt(i);
        }
        year = Integer.parseInt(StrYear);
        y = (year % 4);
        int[] days = new int[]{0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21};

        int max_day;
        int mil_month = (month + 2 <= 12) ? month + 2 : month - 10;
        max_day = (mil_month == 4 || mil_month == 6 || mil_month == 9 || mil_month == 11) ? 30 : 31;
        max_day = (mil_month == 2) ? 28 : max_day;
        max_day = ((mil_month == 2) && (y == 2)) ? 29 : max_day;

        y = (year > 1371 && y == 3) ? days[mil_month] = days[mil_month] - 1 : days[mil_month];

        int Calculate = days[mil_month] + day;
        day = (Calculate <= max_day) ? Calculate : Calculate - max_day;
        mil_month = (Calculate > max_day) ? mil_month + 1 : mil_month;
        mil_month = (mil_month == 13) ? 1 : mil_month;
        year = (mil_month < month + 2) ? year + 622 : year + 621;
        String Y = String.valueOf(year);
        String M0 = (mil_month < 10) ? "0" : "";
        String D0 = (day < 10) ? "0" : "";
        String M = String.valueOf(mil_month);
        String D = String.valueOf(day);
        String mDate = Y + M0 + M + D0 + D;
        return mDate;
    }

    /**
     * Difference of the leading four-character years only, ignoring month and day. For example,
     * "14020505" and "14030101" give 1.
     */
    public static int subTract(String shdate1, String shdate2) {

        String StrYear1 = shdate1.substring(0, 4);
        int year1 = Integer.parseInt(StrYear1);
        String StrYear2 = shdate2.substring(0, 4);
        int year2 = Integer.parseInt(StrYear2);
        int year3 = year2 - year1;
        return year3;

    }

    public static String today() {
        Calendar calendar = Calendar.getInstance();
        // fixLength keeps the last two year digits (2024 gives "24"), and the empty separator
        // makes the result compact yyyyMMdd.
        String StrDate = Utils.fixLength((calendar.get(Calendar.MONTH) + 1), 2) + "/" + Utils.fixLength(calendar.get(Calendar.DAY_OF_MONTH), 2) + "/" + Utils.fixLength((calendar.get(Calendar.YEAR)), 2);
        return fnMil2Sha(StrDate, "");
    }

    public static String today(String separator) {
        Calendar calendar = Calendar.getInstance();
        // Month and day are left unpadded, which split("/") in fnMil2Sha still accepts.
        String StrDate = (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + Utils.fixLength((calendar.get(Calendar.YEAR)), 2);
        return fnMil2Sha(StrDate, separator);
    }

    public static String twoDaysAgo() {
        Calendar calendar = Calendar.getInstance();
        // add carries across month and year boundaries, unlike the roll methods, so two days
        // before March 1 is correct.
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        String StrDate = Utils.fixLength((calendar.get(Calendar.MONTH) + 1), 2) + "/" + Utils.fixLength(calendar.get(Calendar.DAY_OF_MONTH), 2) + "/" + Utils.fixLength((calendar.get(Calendar.YEAR)), 2);
        return fnMil2Sha(StrDate, "");
    }

    public static String yesterday() {
        Calendar calendar = Calendar.getInstance();
        // Subtracts one day with carrying, then formats the result the same way as today().
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String StrDate = Utils.fixLength((calendar.get(Calendar.MONTH) + 1), 2) + "/" + Utils.fixLength(calendar.get(Calendar.DAY_OF_MONTH), 2) + "/" + Utils.fixLength((calendar.get(Calendar.YEAR)), 2);
        return fnMil2Sha(StrDate, "");
    }
}
