/*
 * Looks up error message texts in one shared resource bundle, formats them with MessageFormat and
 * re-decodes them from ISO-8859-1 bytes as UTF-8. The static block loads the bundle for Persian.
 * getMessage with a locale swaps the bundle for that locale and swaps it back afterwards, and the
 * synchronized methods keep these swaps from interleaving.
 */
package general.exceptions;

import general.enums.ResourceBundles;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ExceptionResources {

	private static final String FilesLocation = "resources/properties/";
	private static Locale defaultLocale = new Locale("fa");
	private static ResourceBundle bundle = null;

	static {
		ExceptionResources.changeLocale(new Locale("fa"));
	}

	/**
	 * A null locale falls back to the default, and Persian always loads with the default locale.
	 * On a load failure it prints the error and returns false, leaving the previous bundle in
	 * place.
	 */
	private static boolean changeLocale(Locale locale) {
		if (locale == null) {
			locale = ExceptionResources.defaultLocale;
		}

		try {
			if (locale.getLanguage().equals("fa")) {
				ExceptionResources.bundle = ResourceBundle.getBundle(ExceptionResources.FilesLocation
						+ ResourceBundles.ERRORS.getBundleName(), ExceptionResources.defaultLocale);
			} else {
				ExceptionResources.bundle = ResourceBundle.getBundle(ExceptionResources.FilesLocation
						+ ResourceBundles.ERRORS.getBundleName(), locale);
			}
			return true;
		} catch (MissingResourceException e) {
			while (true) {
				e.printStackTrace(System.err);
				try {
					return false;
				} catch (MissingResourceException e2) {
					e = e2;
				}
			}
		}
	}

	public static Locale getDefaultLocale() {
		return ExceptionResources.defaultLocale;
	}

	public static synchronized Locale getLocale() {
		return ExceptionResources.bundle.getLocale();
	}

	public static synchronized String getMessage(String key) {
		String msg;
		try {
			// Property files are read as ISO-8859-1, so re-decoding those bytes as UTF-8 restores
			// UTF-8 text; a key missing from the bundle throws again in the fallback.
			msg = new String(ExceptionResources.bundle.getString(key).getBytes("ISO-8859-1"), "UTF-8");
		} catch (Exception e) {
			msg = ExceptionResources.bundle.getString(key);
		}
		return msg;
	}

	public static synchronized String getMessage(String key, Object... objects) {

		int counter = 0;

		String msg;

		// The first vararg must be a list whose elements fill {0}, {1} and onward; a null element
		// becomes the text "null", e.g. ["a", null] gives a and null.
		ArrayList<String> inputValues = (ArrayList<String>) objects[0];

		List<String> values = new ArrayList<String>();

		if (inputValues.size() > 0) {

			while (counter < inputValues.size()) {
				try {
					values.add(inputValues.get(counter).toString());
				} catch (Exception e) {
					values.add("null");
				}
				counter++;
			}

			try {
				msg = MessageFormat.format(new String(ExceptionResources.bundle.getString(key).getBytes("ISO-8859-1"), "UTF-8"),
						values.toArray());
			} catch (Exception e) {
				msg = MessageFormat.format(ExceptionResources.bundle.getString(key), values.toArray());
			}

		} else {

			try {
				msg = new String(ExceptionResources.bundle.getString(key).getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				msg = ExceptionResources.bundle.getString(key);
			}

		}

		return msg;

	}

	public static synchronized String getMessage(Locale locale, String key, Object... args) {

		String msg = null;

		int counter = 0;

		// Checked before and after so the shared bundle changes only when needed and is then
		// restored; a null locale counts as different and loads the default.
		Locale oldLocale = ExceptionResources.getLocale();

		if (!oldLocale.equals(locale)) {

			ExceptionResources.changeLocale(locale);

		}

		List<String> values = new ArrayList<String>();

		if (args != null && args.length > 0) {

			while (counter < args.length) {
				try {
					values.add(args[counter].toString());
				} catch (Exception e) {
					values.add("null");
				}

				counter++;
			}

			try {
				msg = MessageFormat.format(new String(ExceptionResources.bundle.getString(key).getBytes("ISO-8859-1"), "UTF-8"),
						values.toArray());
			} catch (Exception e) {
				msg = MessageFormat.format(ExceptionResources.bundle.getString(key), values.toArray());
			}

		} else {
			try {
				msg = new String(ExceptionResources.bundle.getString(key).getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				msg = ExceptionResources.bundle.getString(key);
			}
		}

		if (!oldLocale.equals(locale)) {
			ExceptionResources.changeLocale(oldLocale);
		}

		return msg;
	}

}
