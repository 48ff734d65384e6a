/*
 * Converts dates between the Shamsi and Gregorian calendars and builds strings for the current
 * date and time. Shamsi-to-Gregorian methods read YYYYMMDD digits, shift the month index by two,
 * add a per-month day offset and carry overflow into the next month. The year offset of 621 or 622
 * depends on whether the month index wrapped. Gregorian-to-Shamsi methods shift the month by nine
 * instead and use their own offset table. The today/roll/tomorrow helpers read the system
 * Calendar, write the date as M/D/YY text and pass it to fnMil2Sha(String, String).
 */
package general.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * Indexed by month minus one in dayOfYear: six 31-day months, then six 30-day months.
	 */
	private static final int[] daysInMonth = { 31, 31, 31, 31, 31, 31, 30, 30,
			30, 30, 30, 30 };

	private DateUtils() {

	}

	/**
	 * Reads the decimal digits as year (0-3), month (4-5) and day (6-7), so the number needs at
	 * least 8 digits or charAt throws. Example: 13990101 gives LeapR 3 and month index 3.
	 * monthPlus[3] drops from 20 to 19, so day becomes 20. That is within mlim 31, and 3 < 1+2 is
	 * false, so the year is 1399+621 and the result is 20200320.
	 */
	public static int Sh2Mil(int date) {
		String fa = String.valueOf(date);
		String c = "";
		for (int i = 6; i < 8; i++) {
			c += fa.charAt(i);
		}
		int day = Integer.parseInt(c);
		c = "";
		for (int i = 4; i < 6; i++) {
			c += fa.charAt(i);
		}
		int month = Integer.parseInt(c);
		c = "";
		for (int i = 0; i < 4; i++) {
			c += fa.charAt(i);
		}
		int year = Integer.parseInt(c);
		// day offsets between the start of each Shamsi month and the Gregorian month
		int[] monthPlus = { 0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21 };
		// monthPlus is rebuilt on every call, so the decrement on the year > 1371 branch never
		// carries over to later calls.
		int LeapR = year % 4;
		int shMonth = month;
		// Example: Shamsi month 1 maps to index 3, and month 11 maps to index 1.
		month = ((month + 2) <= 12 ? (month + 2) : (month - 10));
		int mlim = ((month == 4 || month == 6 || month == 9 || month == 11) ? 30
				: 31);
		if (month == 2)
			mlim = 28;
		if (month == 2 && LeapR == 2)
			mlim = 29;
		if (year > 1371 && LeapR == 3)
			monthPlus[month]--;
		day += monthPlus[month];
		int total = day;
		day = (total <= mlim ? total : total - mlim);
		month = total > mlim ? month + 1 : month;
		if (month == 13)
			month = 1;
		// The Gregorian index lies below shMonth+2 only when it wrapped past 12, either from the
		// shift or from the overflow carry. In that case the year gets 622 added instead of 621.
		year = month < (shMonth + 2) ? year + 622 : year + 621;
		String m = (month < 10 ? "0" : "") + String.valueOf(month);
		String d = (day < 10 ? "0" : "") + String.valueOf(day);
		return Integer.parseInt(String.valueOf(year) + m + d);
	}

	/**
	 * Integer.valueOf then String.valueOf turns the text back into plain digits, so a non-numeric
	 * string throws NumberFormatException. The conversion then runs as in the int overload and
	 * returns the digits as a String.
	 */
	public static String Sh2Mil(String date) {
		String fa = String.valueOf(Integer.valueOf(date));
		String c = "";
		for (int i = 6; i < 8; i++) {
			c += fa.charAt(i);
		}
		int day = Integer.parseInt(c);
		c = "";
		for (int i = 4; i < 6; i++) {
			c += fa.charAt(i);
		}
		int month = Integer.parseInt(c);
		c = "";
		for (int i = 0; i < 4; i++) {
			c += fa.charAt(i);
		}
		int year = Integer.parseInt(c);
		int[] monthPlus = { 0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21 };
		int LeapR = year % 4;
		int shMonth = month;
		month = ((month + 2) <= 12 ? (month + 2) : (month - 10));
		int mlim = ((month == 4 || month == 6 || month == 9 || month == 11) ? 30
				: 31);
		if (month == 2)
			mlim = 28;
		if (month == 2 && LeapR == 2)
			mlim = 29;
		if (year > 1371 && LeapR == 3)
			monthPlus[month]--;
		day += monthPlus[month];
		int total = day;
		day = (total <= mlim ? total : total - mlim);
		month = total > mlim ? month + 1 : month;
		if (month == 13)
			month = 1;
		year = month < (shMonth + 2) ? year + 622 : year + 621;
		String m = (month < 10 ? "0" : "") + String.valueOf(month);
		String d = (day < 10 ? "0" : "") + String.valueOf(day);
		return String.valueOf(year) + String.valueOf(m) + String.valueOf(d);
	}

	/**
	 * Reads fixed positions 0-3, 5-6 and 8-9, so characters 4 and 7 are skipped unchecked, as in
	 * "1399/01/01".
	 */
	public static String Sh2Mil(String date, String format) {
		int _day = 8;
		int _mon = 5;
		int _year = 0;
		String c = "";
		for (int i = _day; i < _day + 2; i++) {
			c += date.charAt(i);
		}
		int day = Integer.parseInt(c);
		c = "";
		for (int i = _mon; i < _mon + 2; i++) {
			c += date.charAt(i);
		}
		int month = Integer.parseInt(c);
		c = "";
		for (int i = _year; i < _year + 4; i++) {
			c += date.charAt(i);
		}
		int year = Integer.parseInt(c);

		int[] monthPlus = { 0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21 };
		int LeapR = year % 4;
		int shMonth = month;
		month = ((month + 2) <= 12 ? (month + 2) : (month - 10));
		int mlim = ((month == 4 || month == 6 || month == 9 || month == 11) ? 30
				: 31);
		if (month == 2)
			mlim = 28;
		if (month == 2 && LeapR == 2)
			mlim = 29;
		if (year > 1371 && LeapR == 3)
			monthPlus[month]--;
		day += monthPlus[month];
		int total = day;
		day = (total <= mlim ? total : total - mlim);
		month = total > mlim ? month + 1 : month;
		if (month == 13)
			month = 1;
		year = month < (shMonth + 2) ? year + 622 : year + 621;
		String m = (month < 10 ? "0" : "") + String.valueOf(month);
		String d = (day < 10 ? "0" : "") + String.valueOf(day);
		String[] a = { "", "", "" };
		// Each of D, M and Y must sit at index 0, 1 or 2 of format. A missing letter gives index
		// -1, and a longer format can give 3; both throw ArrayIndexOutOfBoundsException. "DMY"
		// yields day/month/year, always joined with "/".
		a[format.indexOf("D")] = d;
		a[format.indexOf("M")] = m;
		a[format.indexOf("Y")] = String.valueOf(year);
		return a[0] + "/" + a[1] + "/" + a[2];
	}

	/**
	 * Adds the lengths of all earlier months from daysInMonth to the day. Example: "0415" gives
	 * m=3, so 31*3+15=108, and that value goes to utils.fixLength with width 3. Substring and
	 * parse failures are rethrown as IllegalArgumentException.
	 */
	public static String dayOfYear(String pVal) {
		String month;
		try {
			month = pVal.substring(0, 2);
		} catch (Exception e) {
			throw new IllegalArgumentException("Date : '" + pVal
					+ "' not in Format : 'MMDD'");
		}
		String day;
		try {
			day = pVal.substring(2, 4);
		} catch (Exception e) {
			throw new IllegalArgumentException("Date : '" + pVal
					+ "' not in Format : 'MMDD'");
		}
		int m;
		try {
			m = Integer.parseInt(month) - 1;
		} catch (Exception e) {
			throw new IllegalArgumentException("Not a valid Month in : '"
					+ pVal + "'.");
		}
		if (m < 0 || m > 11)
			throw new IllegalArgumentException("Not a valid Month in : '"
					+ pVal + "'.");
		int d;
		try {
			d = Integer.parseInt(day);
		} catch (Exception e) {
			throw new IllegalArgumentException("Not a valid Day in : '" + pVal
					+ "'.");
		}

		if (d > daysInMonth[m])
			throw new IllegalArgumentException("Not a valid Day in : '" + pVal
					+ "'.");

		int days = 0;
		for (int i = 0; i < m; i++)
			days += daysInMonth[i];
		days += d;
		return (utils.fixLength(days, 3));
	}

	public static String fnMil2Sha(String pDate) {
		String MDASHU = "";

		// Inputs whose numeric value is below 19000000 come back unchanged. Text that is not an
		// integer throws from parseInt.
		if (Integer.parseInt(pDate) < 19000000)
			return pDate;
		else {
			// input is YYYYMMDD
			int rootDay = Integer.parseInt(pDate.substring(6, 8));
			int rootMonth = Integer.parseInt(pDate.substring(4, 6));
			int rootYear = Integer.parseInt(pDate.substring(0, 4));
			int iLimit;
			int[] iMonth = { 0, 11, 10, 10, 9, 9, 9, 8, 9, 9, 10, 11, 9 };
			int iTemp = rootYear % 4;
			int gMonth = rootMonth;
			// Shifts the Gregorian month by nine. Example: March becomes index 12 and April
			// becomes index 1. Indexes above 6 get a 30-day limit.
			rootMonth = (rootMonth + 9) <= 12 ? rootMonth + 9 : rootMonth - 3;
			if (rootMonth > 6)
				iLimit = 30;
			else
				iLimit = 31;

			boolean dateAfter930314 = false;
			int cycle7Day = 0;

			// After 1993 the flag is set. For 1993 itself it is raised only when rootDay is 3 and
			// gMonth is above 20.
			if (rootYear > 1993)
				cycle7Day = 1;
			if (rootYear == 1993 && rootDay == 3)
				if (gMonth > 20)
					cycle7Day++;
				else
					cycle7Day += 0;

			dateAfter930314 = cycle7Day > 0 ? true : false;
			if (dateAfter930314) {
				// Both branches change only the local iMonth copy and the limit; what they test
				// depends on rootYear % 4.
				if (rootMonth == 12 && iTemp != 1)
					iLimit = 29;
				if ((iTemp == 0 && gMonth >= 3)
						|| (iTemp == 1 && gMonth <= 3))
					iMonth[rootMonth]++;
			} else {
				if (rootMonth == 12 && iTemp != 0)
					iLimit = 29;
				if (iTemp == 0)
					iMonth[12]++;
			}
			// Example: 20200320 gives index 12, iTemp 0 and the flag set. The limit becomes 29 and
			// iMonth[12] becomes 10, so the total is 30. That is above 29, so the day is 1 and the
			// index rolls from 13 to 1. Since 1 < 12, the year is 2020-621 = 1399.
			rootDay += iMonth[rootMonth];
			int total = rootDay;
			rootDay = (total > iLimit ? total - iLimit : total);
			rootMonth = (total > iLimit ? rootMonth + 1 : rootMonth);

			if (rootMonth == 13)
				rootMonth = 1;
			rootYear = rootMonth < (gMonth + 9) ? rootYear - 621
					: rootYear - 622;
			// Year, month and day go through utils.fixLength with widths 4, 2 and 2 and are joined
			// with no separator.
			MDASHU = utils.fixLength(String.valueOf(rootYear), 4)
					+ utils.fixLength(String.valueOf(rootMonth), 2)
					+ utils.fixLength(String.valueOf(rootDay), 2);
			return MDASHU;
		}
	}

	/**
	 * Expects month/day/two-digit-year split on "/", with 2000 added to the year; "3/20/20"
	 * becomes 2020. The math matches the single-argument overload. Month and day are zero-padded
	 * here before being joined with sep.
	 */
	public static String fnMil2Sha(String pDate, String sep) {
		String MDASHU = "";

		// input is M/D/YY
		int rootDay = Integer.valueOf(pDate.split("/")[1]);
		int rootMonth = Integer.valueOf(pDate.split("/")[0]);
		int rootYear = Integer.valueOf(pDate.split("/")[2]) + 2000;
		int iLimit;
		int[] iMonth = { 0, 11, 10, 10, 9, 9, 9, 8, 9, 9, 10, 11, 9 };
		int iTemp = rootYear % 4;
		int gMonth = rootMonth;
		rootMonth = (rootMonth + 9) <= 12 ? rootMonth + 9 : rootMonth - 3;
		if (rootMonth > 6)
			iLimit = 30;
		else
			iLimit = 31;

		boolean dateAfter930314 = false;
		int cycle7Day = 0;

		if (rootYear > 1993)
			cycle7Day = 1;
		if (rootYear == 1993 && rootDay == 3)
			if (gMonth > 20)
				cycle7Day++;
			else
				cycle7Day += 0;

		dateAfter930314 = cycle7Day > 0 ? true : false;
		if (dateAfter930314) {
			if (rootMonth == 12 && iTemp != 1)
				iLimit = 29;
			if ((iTemp == 0 && gMonth >= 3)
					|| (iTemp == 1 && gMonth <= 3))
				iMonth[rootMonth]++;
		} else {
			if (rootMonth == 12 && iTemp != 0)
				iLimit = 29;
			if (iTemp == 0)
				iMonth[12]++;
		}
		rootDay += iMonth[rootMonth];
		int total = rootDay;
		rootDay = (total > iLimit ? total - iLimit : total);
		rootMonth = (total > iLimit ? rootMonth + 1 : rootMonth);
		if (rootMonth == 13)
			rootMonth = 1;
		rootYear = rootMonth < (gMonth + 9) ? rootYear - 621
				: rootYear - 622;
		MDASHU = (String.valueOf(rootYear) + sep);
		MDASHU += ((rootMonth < 10 ? "0" : "") + String.valueOf(rootMonth)
				+ sep);
		MDASHU += ((rootDay < 10 ? "0" : "") + String.valueOf(rootDay));
		return MDASHU;
	}

	/**
	 * Same conversion as Sh2Mil(String), but sep goes between the year, the two-digit month and
	 * the two-digit day.
	 */
	public static String fnSh2Mil(String date, String sep) {
		String fa = String.valueOf(Integer.valueOf(date));
		String c = "";
		for (int i = 6; i < 8; i++) {
			c += fa.charAt(i);
		}
		int day = Integer.parseInt(c);
		c = "";
		for (int i = 4; i < 6; i++) {
			c += fa.charAt(i);
		}
		int month = Integer.parseInt(c);
		c = "";
		for (int i = 0; i < 4; i++) {
			c += fa.charAt(i);
		}
		int year = Integer.parseInt(c);
		int[] monthPlus = { 0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21 };
		int LeapR = year % 4;
		int shMonth = month;
		month = ((month + 2) <= 12 ? (month + 2) : (month - 10));
		int mlim = ((month == 4 || month == 6 || month == 9 || month == 11) ? 30
				: 31);
		if (month == 2)
			mlim = 28;
		if (month == 2 && LeapR == 2)
			mlim = 29;
		if (year > 1371 && LeapR == 3)
			monthPlus[month]--;
		day += monthPlus[month];
		int total = day;
		day = (total <= mlim ? total : total - mlim);
		month = total > mlim ? month + 1 : month;
		if (month == 13)
			month = 1;
		year = month < (shMonth + 2) ? year + 622 : year + 621;
		String m = (month < 10 ? "0" : "") + String.valueOf(month);
		String d = (day < 10 ? "0" : "") + String.valueOf(day);
		return String.valueOf(year) + sep + String.valueOf(m) + sep
				+ String.valueOf(d);
	}

	/**
	 * Uses the default time zone. Hours, minutes and seconds go through fixLength with width 2 and
	 * milliseconds with width 3, concatenated.
	 */
	public static String nowMiliTime() {
		Calendar now = Calendar.getInstance();
		return utils.fixLength(now.get(Calendar.HOUR_OF_DAY), 2)
				+ utils.fixLength(now.get(Calendar.MINUTE), 2)
				+ utils.fixLength(now.get(Calendar.SECOND), 2)
				+ utils.fixLength(now.get(Calendar.MILLISECOND), 3);
	}

	public static String nowMiliTime(String sep) {
		Calendar now = Calendar.getInstance();
		return utils.fixLength(now.get(Calendar.HOUR_OF_DAY), 2) + sep
				+ utils.fixLength(now.get(Calendar.MINUTE), 2) + sep
				+ utils.fixLength(now.get(Calendar.SECOND), 2) + sep
				+ utils.fixLength(now.get(Calendar.MILLISECOND), 3);
	}

	public static String nowTime() {
		Calendar now = Calendar.getInstance();
		return utils.fixLength(now.get(Calendar.HOUR_OF_DAY), 2)
				+ utils.fixLength(now.get(Calendar.MINUTE), 2)
				+ utils.fixLength(now.get(Calendar.SECOND), 2);
	}

	public static String nowTime(String sep) {
		Calendar now = Calendar.getInstance();
		return utils.fixLength(now.get(Calendar.HOUR_OF_DAY), 2) + sep
				+ utils.fixLength(now.get(Calendar.MINUTE), 2) + sep
				+ utils.fixLength(now.get(Calendar.SECOND), 2);
	}

	/**
	 * Calendar.roll changes DAY_OF_YEAR without carrying into the year, so stepping past year end
	 * wraps within the same year. A US SHORT DateFormat gives M/d/yy text, which is the form
	 * fnMil2Sha(String, String) splits.
	 */
	public static String rollDay(int i) {
		Calendar cd = Calendar.getInstance();
		cd.roll(Calendar.DAY_OF_YEAR, i);
		return fnMil2Sha(DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.US).format(new Date(cd.getTimeInMillis())), "/");
	}

	/**
	 * Rolling MONTH wraps within the current year rather than changing it.
	 */
	public static String rollMonth(int i) {
		Calendar cd = Calendar.getInstance();
		cd.roll(Calendar.MONTH, i);
		return fnMil2Sha(DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.US).format(new Date(cd.getTimeInMillis())), "/");
	}

	/**
	 * Moves the year by i; the date text then takes the same US SHORT route into fnMil2Sha.
	 */
	public static String rollYear(int i) {
		Calendar cd = Calendar.getInstance();
		cd.roll(Calendar.YEAR, i);
		return fnMil2Sha(DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.US).format(new Date(cd.getTimeInMillis())), "/");
	}

	/**
	 * Same conversion as Sh2Mil, but it uses the string as given, with no integer round-trip. The
	 * parts are passed through utils.fixLength before concatenation.
	 */
	public static String simpleShToMil(String date) {
		String fa = date;
		String c = "";
		for (int i = 6; i < 8; i++) {
			c += fa.charAt(i);
		}
		int day = Integer.parseInt(c);
		c = "";
		for (int i = 4; i < 6; i++) {
			c += fa.charAt(i);
		}
		int month = Integer.parseInt(c);
		c = "";
		for (int i = 0; i < 4; i++) {
			c += fa.charAt(i);
		}
		int year = Integer.parseInt(c);
		int[] monthPlus = { 0, 20, 19, 20, 20, 21, 21, 22, 22, 22, 22, 21, 21 };
		int LeapR = year % 4;
		int shMonth = month;
		month = ((month + 2) <= 12 ? (month + 2) : (month - 10));
		int mlim = ((month == 4 || month == 6 || month == 9 || month == 11) ? 30
				: 31);
		if (month == 2)
			mlim = 28;
		if (month == 2 && LeapR == 2)
			mlim = 29;
		if (year > 1371 && LeapR == 3)
			monthPlus[month]--;
		day += monthPlus[month];
		int total = day;
		day = (total <= mlim ? total : total - mlim);
		month = total > mlim ? month + 1 : month;
		if (month == 13)
			month = 1;
		year = month < (shMonth + 2) ? year + 622 : year + 621;
		String m = (month < 10 ? "0" : "") + String.valueOf(month);
		String d = (day < 10 ? "0" : "") + String.valueOf(day);
		String res = utils.fixLength(String.valueOf(year), 4)
				+ utils.fixLength(String.valueOf(m), 2)
				+ utils.fixLength(String.valueOf(d), 2);
		return res;
	}

	/**
	 * Compares only the first four characters of each string, as date2 year minus date1 year.
	 * Example: "13990101" and "14020101" give 3.
	 */
	public static int subTract(String date1, String date2) {
		int year1 = Integer.parseInt(date1.substring(0, 4));
		int year2 = Integer.parseInt(date2.substring(0, 4));
		return (year2 - year1);
	}

	public static String today() {
		Calendar now = Calendar.getInstance();
		// The year goes through fixLength with width 2, and fnMil2Sha then adds 2000 to whatever
		// number it parses from that part.
		String RDAT = utils.fixLength((now.get(Calendar.MONTH) + 1), 2) + "/"
				+ utils.fixLength(now.get(Calendar.DAY_OF_MONTH), 2) + "/"
				+ utils.fixLength((now.get(Calendar.YEAR)), 2);
		// An empty sep makes the Shamsi parts come back joined directly.
		return (fnMil2Sha(RDAT, ""));
	}

	public static String today(String sep) {
		Calendar now = Calendar.getInstance();
		// Month and day are not padded here, which still parses, because fnMil2Sha reads each part
		// with Integer.valueOf.
		String RDAT = (now.get(Calendar.MONTH) + 1) + "/"
				+ now.get(Calendar.DAY_OF_MONTH) + "/"
				+ utils.fixLength((now.get(Calendar.YEAR)), 2);
		return (fnMil2Sha(RDAT, sep));
	}

	/**
	 * Gregorian date with the full year first, then month and day each given width 2 through
	 * fixLength.
	 */
	public static String todayMiladi() {
		Calendar now = Calendar.getInstance();
		return now.get(Calendar.YEAR)
				+ utils.fixLength((now.get(Calendar.MONTH) + 1), 2)
				+ utils.fixLength(now.get(Calendar.DAY_OF_MONTH), 2);
	}

	public static String tomorrow() {
		Calendar now = Calendar.getInstance();
		// Calendar.add carries into the month and year, unlike roll in rollDay, so month and year
		// boundaries are crossed normally.
		now.add(Calendar.DAY_OF_MONTH, 1);
		String RDAT = utils.fixLength((now.get(Calendar.MONTH) + 1), 2) + "/"
				+ utils.fixLength(now.get(Calendar.DAY_OF_MONTH), 2) + "/"
				+ utils.fixLength((now.get(Calendar.YEAR)), 2);
		return (fnMil2Sha(RDAT, ""));
	}

	public static String twoDaysAgo() {
		Calendar now = Calendar.getInstance();
		// Goes back two days with add, so crossing a month or year boundary changes those fields
		// too.
		now.add(Calendar.DAY_OF_MONTH, -2);
		String RDAT = utils.fixLength((now.get(Calendar.MONTH) + 1), 2) + "/"
				+ utils.fixLength(now.get(Calendar.DAY_OF_MONTH), 2) + "/"
				+ utils.fixLength((now.get(Calendar.YEAR)), 2);
		return (fnMil2Sha(RDAT, ""));
	}

	public static String yesterday() {
		Calendar now = Calendar.getInstance();
		// Same route as tomorrow with a step of minus one day.
		now.add(Calendar.DAY_OF_MONTH, -1);
		String RDAT = utils.fixLength((now.get(Calendar.MONTH) + 1), 2) + "/"
				+ utils.fixLength(now.get(Calendar.DAY_OF_MONTH), 2) + "/"
				+ utils.fixLength((now.get(Calendar.YEAR)), 2);
		return (fnMil2Sha(RDAT, ""));
	}

}
