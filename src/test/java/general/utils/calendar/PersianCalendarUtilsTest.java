/*
 * Checks PersianCalendarUtils: Julian day conversions, the leap-year rule, and the floored-modulo
 * helper.
 */
package general.utils.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PersianCalendarUtilsTest {

    /** Julian day 2459295 is 21 March 2021, 1 Farvardin 1400 (months are 0-based). */
    @Test
    public void convertsJulianDayNumbers() {
        // The result packs year << 16, a 0-based month << 8, and the day.
        long packed = PersianCalendarUtils.julianToPersian(2459295);
        assertEquals(1400, packed >> 16);
        assertEquals(0, (packed >> 8) & 0xff);
        assertEquals(1, packed & 0xff);
        assertEquals(2459295, PersianCalendarUtils.persianToJulian(1400, 0, 1));
        // Month index 7 starts 216 days after the new year, since six months of 31 days plus one
        // of 30 gives 216.
        assertEquals(2459295 + 216, PersianCalendarUtils.persianToJulian(1400, 7, 1));
    }

    @Test
    public void leapYearsAndFlooredModulo() {
        assertTrue(PersianCalendarUtils.isPersianLeapYear(1399));
        assertFalse(PersianCalendarUtils.isPersianLeapYear(1400));
        // The result stays in the range 0 to 2819 even for a negative input, so -1 gives 2819.
        assertEquals(2819, PersianCalendarUtils.ceil(-1, 2820));
        long lastDay = PersianCalendarUtils.julianToPersian(PersianCalendarUtils.persianToJulian(1400, 0, 1) - 1);
        // The day before 1 Farvardin 1400 is day 30 of month 11, because 1399 is a leap year.
        assertEquals((1399L << 16) | (11 << 8) | 30, lastDay);
    }
}
