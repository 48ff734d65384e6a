/*
 * Holds string constants computed once, when the class is first initialized. Each codeNN field
 * passes the same fixed literal through AESFunction.decBase64Hiding and appends its own two-digit
 * suffix, so all of them share one prefix and differ only in their last two characters. Two plain
 * public strings and a boxed integer sit alongside them. There are no methods: static
 * initialization runs the declarations top to bottom. If decBase64Hiding throws during that run,
 * the error surfaces as an ExceptionInInitializerError, and later uses of the class fail with
 * NoClassDefFoundError for the rest of the run.
 */
package unnamed;

import org.dalribex.Model.Dao.AESFunction;

/**
 * Only static members are declared, so there is no per-instance state, and every reader in the
 * process shares the same values.
 */
public class EncryptedConstants {
    /**
     * This field is public and not final, so any code may reassign it and every later reader sees
     * the new value. It is held as a plain literal, without the decBase64Hiding step that the
     * codeNN fields go through.
     */
    public static String encodedValue1 = "aX6X5XgIAPJB1/cHK4DtaQ==";
    public static String encodedValue2 = "lO6MxEawvgwLrn8WVdOUoQ==";


    /**
     * This is a boxed Integer rather than an int, so compare it with equals. Autoboxing 1 yields
     * the cached Integer instance, which is why == happens to work for this value, but it would
     * not for values outside the standard cache range of -128 to 127.
     */
    public static final Integer constantOne = 1;
    /**
     * The initializer calls a method, so this is not a compile-time constant. Other classes read
     * it at run time instead of inlining it, and the first such read initializes the whole class,
     * which runs every decBase64Hiding call below. The \n escape in the literal becomes a real
     * newline character before the call is made. For example, if the call returns P, code01
     * becomes P followed by "01".
     */
    public static final String code01 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"01";
    /**
     * The identical literal is passed again rather than read from a shared field. The prefix is
     * never cached, so each declaration makes its own separate decBase64Hiding call during class
     * initialization.
     */
    public static final String code02 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"02";

    public static final String code03 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"03";
    public static final String code04 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"04";
    public static final String code05 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"05";
    public static final String code06 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"06";
    public static final String code07 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"07";
    public static final String code08 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"08";
    public static final String code09 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"09";
    public static final String code10 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"10";

    /**
     * Declaration order does not follow the numeric suffix. Only the initialization order follows
     * the textual position, and no field reads another field, so moving these lines around changes
     * no value.
     */
    public static final String code35 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"35";
    public static final String code11 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"11";
    public static final String code34 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"34";
    public static final String code12 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"12";

    /**
     * The suffix is always written as two digits, so every result is exactly two characters longer
     * than the decoded prefix. In each declaration shown, the number in the field name matches the
     * suffix it appends.
     */
    public static final String code40 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"40";
    public static final String code59 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"59";
    public static final String code61 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"61";
    public static final String code60 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"60";
    public static final String code36 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"36";
    public static final String code37 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"37";
    public static final String code38 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"38";
    public static final String code39 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"39";
    public static final String code48 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"48";
    public static final String code33 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"33";
    public static final String code49 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"49";
    public static final String code13 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"13";
    public static final String code14 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"14";
    public static final String code31 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"31";
    public static final String code32 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"32";
    public static final String code58 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"58";
    public static final String code42 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"42";
    public static final String code43 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"43";

    /**
     * To add a code, copy one of these lines with a new field name and a matching suffix. The
     * suffix is the only part that differs, so two fields given the same suffix would hold equal
     * strings.
     */
    public static final String code15 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"15";
    public static final String code16 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"16";
    public static final String code17 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"17";

    public static final String code18 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"18";
    public static final String code41 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"41";
    public static final String code20 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"20";
    public static final String code21 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"21";
    public static final String code22 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"22";
    public static final String code23 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"23";
    public static final String code24 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"24";
    public static final String code25 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"25";
    public static final String code44 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"44";
    public static final String code45 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"45";

    public static final String code53 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"53";
    public static final String code47 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"47";
    public static final String code50 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"50";
    public static final String code52 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"52";
    public static final String code46 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"46";
    public static final String code26 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"26";

    public static final String code27 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"27";

    public static final String code28 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"28";
    public static final String code29 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"29";

    public static final String code30 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"30";
    public static final String code19 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"19";
    public static final String code51 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"51";
    public static final String code66 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"66";
    public static final String code67 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"67";
    public static final String code68 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"68";
    public static final String code69 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"69";
    public static final String code72 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"72";
    /**
     * This is the last initializer in the class. Because static initializers run top to bottom, it
     * is evaluated only after every field above it has been set.
     */
    public static final String code70 = AESFunction.decBase64Hiding("iJ63KiPhAtntgGmUUiqg6c0EGilofkXF7SwWdda49ALh7ZtsAS23wNo1F5HGeKE+5C+4AvUlYivN\nAFdS7O1FGxZHPKIOexF/gAW7jm05Y/o=")+"70";
}
