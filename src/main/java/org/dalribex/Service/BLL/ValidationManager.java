/*
 * Matches input against precompiled patterns. The three login checks need a non-null string, while
 * the two complexity checks return false for null.
 */
package org.dalribex.Service.BLL;

import java.util.regex.Pattern;

import general.utils.utils;

/**
 * Input formats the screens check. The complexity rules are those ChangePass, FirstLogin and
 * ForceChangeCID spell out step by step: a password of at least 8 characters with a letter and a
 * digit, made of English letters, digits and ! @ # $ &; a CID of at least 8 English letters and
 * digits.
 */
public class ValidationManager {

    /**
     * Any ASCII string passes, including the empty one.
     */
    private static final Pattern ENGLISH = Pattern.compile("\\p{ASCII}*");
    /**
     * Only printable ASCII from ! to ~ is allowed, so space and control characters fail, and at
     * least one character is needed.
     */
    private static final Pattern CID = Pattern.compile("[\\x21-\\x7E]+");
    /**
     * Any non-whitespace character passes, Persian letters included; an empty string fails.
     */
    private static final Pattern NO_WHITESPACE = Pattern.compile("\\S+");
    private static final Pattern COMPLEX_CID = Pattern.compile("[A-Za-z0-9]{8,}");
    /**
     * The lookaheads need one letter and one digit anywhere: abc12345 passes, abcdefgh fails for
     * lack of a digit, and abc 12345 fails on the space.
     */
    private static final Pattern COMPLEX_PASS = Pattern.compile("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9!@#$&]{8,}");

    public static boolean isNumeric(String str) {
        return utils.isNumeric(str);
    }

    /**
     * No Persian or other non-English characters.
     */
    public static boolean isValidEnglishFormat(String str) {
        return ENGLISH.matcher(str).matches();
    }

    /**
     * A CID typed at login: English characters, no whitespace.
     */
    public static boolean isValidCIDFormat(String cid) {
        return CID.matcher(cid).matches();
    }

    /**
     * A password typed at login: no whitespace inside.
     */
    public static boolean isValidPassFormat(String pass) {
        return NO_WHITESPACE.matcher(pass).matches();
    }

    public static boolean isValidComplexityCIDFormat(String cid) {
        return cid != null && COMPLEX_CID.matcher(cid).matches();
    }

    public static boolean isValidComplexityPassFormat(String pass) {
        return pass != null && COMPLEX_PASS.matcher(pass).matches();
    }
}
