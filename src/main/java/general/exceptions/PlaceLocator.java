/*
 * Both getters call place, which takes a new stack trace and returns the first frame whose class
 * is neither this one nor BaseException, or null when every frame is. The reported class and
 * method are therefore those of the nearest frame outside the two.
 */
package general.exceptions;

/**
 * Finds where a BaseException is being built: the first stack frame outside this class and
 * BaseException.
 */
class PlaceLocator {

	private static StackTraceElement place() {
		for (StackTraceElement element : new Throwable().getStackTrace()) {
			String className = element.getClassName();
			if (!className.equals(PlaceLocator.class.getName()) && !className.equals(BaseException.class.getName())) {
				return element;
			}
		}
		return null;
	}

	static String getClassName() {
		StackTraceElement element = place();
		return element == null ? null : element.getClassName();
	}

	static String getMethodName() {
		StackTraceElement element = place();
		return element == null ? null : element.getMethodName();
	}
}
