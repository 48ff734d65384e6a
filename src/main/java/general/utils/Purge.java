/*
 * Cleans free text in one of three ways: stripping digit runs, stripping ASCII control and
 * printing characters except the space, or collapsing whitespace runs. In each, null becomes an
 * empty string and the result is trimmed.
 */
package general.utils;

public class Purge {

    /**
     * remove digits
     */
    static String doPurgeDigit(String inValue) {
        if (inValue != null) {
            inValue = inValue.replaceAll("\\d+", "");
        } else {
            inValue = "";
        }
        return inValue.trim();
    }

    /**
     * remove control characters and non-space ASCII characters
     */
    public static String doPurgePersian(String inValue) {
        if (inValue != null) {
            inValue = inValue.replaceAll("([\\x00-\\x19])", "");
            // The range 0x21 to 0x7F takes out Latin letters, ASCII digits and punctuation but
            // leaves the space.
            inValue = inValue.replaceAll("([\\x21-\\x7F])", "");
        } else {
            inValue = "";
        }
        return inValue.trim();
    }

    public static String doRemoveDuplicateWhiteSpaces(String inValue) {
        if (inValue != null) {
            inValue = inValue.replaceAll("\\s+", " ");
        } else {
            inValue = "";
        }
        return inValue.trim();
    }
}
