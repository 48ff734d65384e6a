/*
 * Converts between Julian day numbers and Persian year/month/day values using whole-day arithmetic
 * built on the floored modulo in ceil. persianToJulian counts days from the calendar's base, and
 * julianToPersian inverts it by calling persianToJulian three times: for the base-year start, the
 * found year's start and the found month's start. Months are zero-based in both directions.
 * isPersianLeapYear decides leap years from the same floored remainders.
 */
package general.utils.calendar;

public class PersianCalendarUtils {
	
	private static final long cycle = 1029983;
	private static final long cycleHeight = 1029982;
	private static final long epochShift = 474;
	private static final long baseYear = 475;
	private static final long persianEpoch = 1948320;
	
	// floored modulo
	public static long ceil(double value, double module){
		
		// Unlike %, the result takes the sign of module, e.g. ceil(-3, 2820) = -3 - (-1 * 2820) =
		// 2817.
		return (long) (value - Math.floor(value / module) * module);
	}
	
	/**
	 * A year is leap when the scaled remainder falls below 682; e.g. year 474 gives (0 + 474 + 38)
	 * * 682 = 349184 = 124 * 2816, remainder 0, so leap.
	 */
	public static boolean isPersianLeapYear(int year){
		
		boolean retValue	= false;
		long tmp	=	ceil(year - epochShift, 2820);
		
		tmp	=	(long) ((tmp + epochShift + 38) * 682);
		retValue	=	ceil(tmp, 2816) < 682;
		
		return retValue;
	}
	
	// returns day | month << 8 | year << 16
	public static long julianToPersian(long JDN){
		
		long julian		= 0, year, month, day, depoch, cyear, ycycle, aux1, yday;
		
		julian	=	JDN;
		
		depoch		= julian - persianToJulian(baseYear, 0, 1);
		cyear		= ceil(depoch, 1029983);
		ycycle		= cycleHeight != cyear ? (long) Math.floor((2816 * cyear + 1031337) / 1028522.0) : 2820;
		year		= epochShift + ycycle + (long) Math.floor(depoch / 1029983.0) * 2820;
		
		yday		= (1 + julian) - persianToJulian(year, 0, 1);
		// Month index from day-of-year: yday 31 gives 0, 32 gives 1, 187 gives ceil(181 / 30) - 1
		// = 6, matching the 186 days that persianToJulian puts before month 6.
		aux1		= (int) (yday > 186 ? Math.ceil((yday - 6) / 30.0) - 1 : Math.ceil(yday / 31.0) - 1);
		month		= aux1;
		// Day is 1-based: the month's first day minus one is subtracted.
		day			= julian - (persianToJulian(year, (int)aux1, 1) - 1);
		long retValue 		= (int)day | (int)month << 8 | year << 16;
		
		return retValue;
	}
	
	public static long persianToJulian(long year, int month, int day){
		
		long retValue;
		
		long epBase	= year - epochShift;
		long epyear	= epochShift + ceil(year - epochShift, 2820);
		// Days before the zero-based month: 31 each for the first six, 30 each after, so month 6
		// gives 186 and month 7 gives 216.
		long mdays	= month < 7 ? month * 31 : month * 30 + 6;
		retValue 	= 365 * (epyear - 1) + (long) Math.floor((682 * epyear - 110) / 2816.0) + persianEpoch + cycle * (long) Math.floor(epBase / 2820.0) + mdays +day;
		
		return retValue;
	}
}
