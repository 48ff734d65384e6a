/*
 * Converts a Calendar's date to the Persian calendar by way of its Julian day number, then formats
 * date and time as fixed-width digit strings. getPersianYearMonthDate does the conversion. The
 * string methods build on it, and getPersianTime joins date, time and milliseconds.
 */
package org.dalribex.Model.Tools;

import java.util.Calendar;

import general.utils.calendar.PersianCalendarUtils;

/**
 * Solar Hijri (Persian) date and time of a Calendar, through the library's PersianCalendarUtils.
 * Dates are yyyyMMdd, months 1 to 12.
 */
public class PersianCalendar {

    /**
     * The Persian year, month (1-12) and day of a date.
     */
    public static class YearMonthDate {
        private final int year, month, date;

        YearMonthDate(int year, int month, int date) {
            this.year = year;
            this.month = month;
            this.date = date;
        }

        public int getYear() { return year; }

        public int getMonth() { return month; }

        public int getDate() { return date; }
    }

    public static YearMonthDate getPersianYearMonthDate(Calendar calendar) {
        // Calendar.MONTH counts from 0, hence the +1.
        int y = calendar.get(Calendar.YEAR), m = calendar.get(Calendar.MONTH) + 1, d = calendar.get(Calendar.DAY_OF_MONTH);
        // Julian day number of the Gregorian date
        int a = (14 - m) / 12;
        // a is 1 for January and February, which moves them to the end of a March-based year. For
        // 2000-01-01: a=1, y2=6799 and m2=10, and the next line gives jdn 2451545.
        long y2 = y + 4800 - a, m2 = m + 12 * a - 3;
        long jdn = d + (153 * m2 + 2) / 5 + 365 * y2 + y2 / 4 - y2 / 100 + y2 / 400 - 32045;
        long persian = PersianCalendarUtils.julianToPersian(jdn);
        // As the shifts read the result, the year sits above bit 16, a zero-based month in bits 8
        // to 15, and the day in the low 8 bits.
        return new YearMonthDate((int) (persian >> 16), (int) ((persian >> 8) & 0xff) + 1, (int) (persian & 0xff));
    }

    /**
     * yyyyMMdd
     */
    public static String getPersianDate(Calendar calendar) {
        YearMonthDate date = getPersianYearMonthDate(calendar);
        return Utils.fixLength(date.getYear(), 4) + Utils.fixLength(date.getMonth(), 2) + Utils.fixLength(date.getDate(), 2);
    }

    /**
     * HHmmss
     */
    public static String getPersianTimeShort(Calendar calendar) {
        return Utils.fixLength(calendar.get(Calendar.HOUR_OF_DAY), 2) + Utils.fixLength(calendar.get(Calendar.MINUTE), 2)
                + Utils.fixLength(calendar.get(Calendar.SECOND), 2);
    }

    /**
     * yyyyMMddHHmmssSSS, the date and time down to the millisecond; requests use it as their id.
     */
    public static String getPersianTime(Calendar calendar) {
        // Resolution is one millisecond: two calls for the same instant give the same string.
        return getPersianDate(calendar) + getPersianTimeShort(calendar) + Utils.fixLength(calendar.get(Calendar.MILLISECOND), 3);
    }

    public static boolean isLeapYear(int year) {
        return PersianCalendarUtils.isPersianLeapYear(year);
    }
}
