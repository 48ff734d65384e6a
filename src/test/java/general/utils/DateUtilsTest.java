/*
 * Checks DateUtils conversions between Shamsi and Gregorian dates in several spellings,
 * day-of-year parsing, and a day difference computed by myDate.
 */
package general.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.time.LocalDate;

import org.dalribex.Model.Tools.myDate;
import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void convertsBetweenShamsiAndGregorian() {
        // 1 Farvardin 1400 is 21 March 2021, in both the string and the int form.
        assertEquals("20210321", DateUtils.simpleShToMil("14000101"));
        assertEquals(20210321, DateUtils.Sh2Mil(14000101));
        assertEquals("14000101", DateUtils.fnMil2Sha("20210321"));
    }

    /** Each Gregorian day from 1990 to 2028 maps to the Shamsi day after the previous one, and back. */
    @Test
    public void everyDayRoundTripsAndFollowsTheDayBefore() {
        int prev = 0;
        // The loop covers every day from 1990 through the end of 2028. Each day must round-trip,
        // and each must follow the day before in the Shamsi calendar.
        for (LocalDate d = LocalDate.of(1990, 1, 1); d.getYear() < 2029; d = d.plusDays(1)) {
            String greg = d.toString().replace("-", "");
            String sh = DateUtils.fnMil2Sha(greg);
            assertEquals(greg, DateUtils.simpleShToMil(sh));
            int cur = Integer.parseInt(sh);
            // A step other than +1 must be a month or year change. Months 1–6 end on 31, months
            // 7–11 on 30, and month 12 on whatever day it reached. For example, 14000631 gives
            // 14000631 - 31 + 101 = 14000701, and 13991230 gives (1399 + 1) * 10000 + 101 =
            // 14000101.
            if (prev != 0 && cur != prev + 1) {
                int month = prev / 100 % 100, day = prev % 100;
                int last = month <= 6 ? 31 : month <= 11 ? 30 : day;
                assertTrue(greg, cur % 100 == 1 && day == last && (month == 12 && day >= 29
                        ? cur == (prev / 10000 + 1) * 10000 + 101 : cur == prev - day + 101));
            }
            prev = cur;
        }
    }

    @Test
    public void yearEndsAndLeapDaysAndSpellings() {
        assertEquals("20220105", DateUtils.simpleShToMil("14001015"));
        assertEquals("20210320", DateUtils.simpleShToMil("13991230"));
        // The Gregorian leap day, 29 February 2024, falls on 10 Esfand 1402.
        assertEquals("14021210", DateUtils.fnMil2Sha("20240229"));
        assertEquals("1400/01/01", DateUtils.fnMil2Sha("3/21/21", "/"));
        assertEquals("2021-03-21", DateUtils.fnSh2Mil("14000101", "-"));
        assertEquals("05/01/2022", DateUtils.Sh2Mil("1400/10/15", "DMY"));
        // An input that is already Shamsi (13xx) comes back unchanged.
        assertEquals("13991230", DateUtils.fnMil2Sha("13991230"));
        // The input is month 07, day 02: six months of 31 days plus 2 gives 188.
        assertEquals("188", DateUtils.dayOfYear("0702"));
        // The two dates are just under four Shamsi years apart, and the result is 3.
        assertEquals(3, DateUtils.subTract("13990101", "14021229"));
    }

    @Test
    public void dayOfYearRejectsBadMonthsAndDays() {
        // The bad inputs are month 13, day 32 in month 7, a string with no day, and letters where
        // digits belong.
        for (String bad : new String[]{"1301", "0732", "07", "ab01"}) {
            try {
                DateUtils.dayOfYear(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    /** 31 January and 1 February 2021 are one day apart. */
    @Test
    public void dayDifferenceAcrossAGregorianMonthEnd() {
        // Bahman 12 and 13 of 1399 are 31 January and 1 February 2021.
        assertEquals(1, myDate.GetDayDiff("13991112", "13991113"));
    }
}
