/*
 * Returns the current millisecond time string plus a count that restarts at 0 whenever that string
 * changes.
 */
package general.exceptions;

import general.utils.DateUtils;

public class ExceptionCounter {
	private static String lastTime = "";
	private static int exceptionCount = 0;

	public synchronized static String getExceptionCount() {
		String s = DateUtils.nowMiliTime();
		if (s.equals(lastTime))
			exceptionCount++;
		else {
			exceptionCount = 0;
		}
		lastTime = s;
		return s + exceptionCount;
	}

}
