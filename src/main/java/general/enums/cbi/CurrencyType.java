/*
 * Maps each currency constant to a numeric code, a Persian display name and a three-letter
 * abbreviation, and offers three static lookups that scan the constants in declaration order and
 * return null when nothing matches. The fields are not final and have setters, so a change made
 * through a setter applies to that constant everywhere in the JVM and alters what later lookups
 * find. Each lookup calls values(), which builds a fresh array, so every call is a linear scan
 * with no cached index.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum CurrencyType implements Serializable {
    /**
     * Codes are distinct as declared but not contiguous, e.g. 26 jumps to 30 and 99 to 105, so a
     * code cannot be used as a position in values() or as an ordinal.
     */
    DOLAR_AMRIKA(1, "دلار آمريكا", "USD"), POND_ENGLIS(2, "پوند انگليس", "GBP"), FRANK_BELZHIK(3, "فرانک بلژیک", "BEF"), FRANK_SWIS(4, "فرانک سوئیس", "CHF"),
    FRANK_FARANCE(5, "فرانک فرانسه", "FRF"), LIR_ITALIA(6, "لیر ایتالیا", "ITL"), FLORN_HOLAND(7, "فلورن هلند", "NLG"), MARK_ALMAN(8, "مارک آلمان", "DEM"),
    KRON_SOED(9, "کرون سوئد", "SEK"), KRON_NORVEZH(10, "کرون نروژ", "NOK"), KRON_DANMARK(11, "کرون دانمارک", "DKK"), SHILING_OTRISH(12, "شیلینگ اتریش", "ATS"),
    ROOPIEH_HEND(13, "روپیه هند", "INR"), DERHAM_EMARAT(14, "درهم امارات", "AED"), POND_GHEBRES(15, "پوند قبرس", "CYP"), KORONA_JOMHOORI_CHECK(16, "کرونای جمهوری چک", "CZK"),
    DINAR_KOWEIT(17, "دینار کویت", "KWD"), POND_IRLAND(18, "پوند ایرلند", "IEP"), ROOBL_SHORAVI(19, "روبل شوروی", "SUR"), DOLAR_ACU(20, "دلاراسی یو", "ACU"),
    DOLAR_TAHATOR(21, "دلار تهاتر", "CLD"), ROOPIEH_PAKESTAN(22, "روپیه پاکستان", "PKR"), YEN_ZHAPON(23, "ین ژاپن", "JPY"), DOLAR_HONG_KONG(24, "دلار هنگ کنگ", "HKD"),
    POND_MESR(25, "پوند مصر", "EGP"), RIAL_OMMAN(26, "ریال عمان", "OMR"), SDR_HAGH_BARDASHT_VIZHEH(30, "حق برداشت ویژه -اس دی ار", "SDR"), DOLAR_CANADA(31, "دلار کانادا", "CAD"),
    DOLAR_NEW_ZEALAND(32, "دلار نیوزیلند", "NZD"), FORINT_MAJAR(33, "فورینت مجار", "HUF"), KORONA_ESLOVAKI(34, "کرونای اسلواکی", "SKK"), LIR_MALTA(35, "لیر مالتا", "MTL"),
    IDI(36, "ای دی ای", "IDI"), RAND_AFRIGHA_JONOOBI(37, "راند آفریقای جنوبی", "ZAR"), LIR_JADID_TURKEY(38, "لیر جدید ترکیه", "TRY"), ROOBL_JADID_ROOSIEH(39, "روبل جدید روسیه", "RUB"),
    RIAL_GHATAR(41, "ریال قطر", "QAR"), AFGHANI(42, "افغانی", "AFA"), DINAR_ARAGH(43, "دینار عراق", "IQD"), LIREH_SOORIEH(45, "لیره سوریه", "SYP"), TOOLAR_ESLONI(46, "تولار اسلونی", "SIT"),
    ESKOODA_PORTEGHAL(47, "اسکودا پرتقال", "PTE"), DOLAR_AUSTRALIA(56, "دلار استرالیا", "AUD"), PEZOTA_ESPANIA(57, "پزوتای اسپانیا", "ESP"), MARK_FANALND(58, "مارک فنلاند", "FIM"),
    RIAL_ARABESTAN(59, "ریال عربستان", "SAR"), RIAL_IRAN(60, "ریال ایران", "IRR"), DRAKHMA_YOUNAN(61, "دراخما یونان", "GRD"), DINAR_BAHRAIN(62, "دینار بحرین", "BHD"),
    DOLAR_SANGAPOOR(63, "دلار سنگاپور", "SGD"), TAKA_BANGELADESH(64, "تاکای بنگلادش", "BDT"), ROOPIEH_SERILANKA(65, "روپیه سریلانکا", "LKR"), KIAT_BERMEH(66, "کیات برمه", "MMK"),
    ROOPIEH_NEPAL(67, "روپیه نپال", "NPR"), DOLAR_EKO(68, "دلار اکو", "ECD"), POND_LOBNAN(69, "پوند لبنان", "LBP"), DINAR_ALJAZAYER(70, "دینار الجزایر", "DZD"),
    DRAM_ARMANESTAN(71, "درام ارمنستان", "AMD"), LIREH_TURKEY(72, "لیره ترکیه", "TRL"), FRANK_LOGZAMBORG(73, "فرانک لوگزامبورگ", "LUF"), DOLAR_BTC(74, "دلار بی تی سی -دوجانبه", "BLD"),
    DOLAR_HESAB_MASKHSOOS(75, "دلار حساب مخصوص", "SAD"), DOLAR_YUZANCE(76, "دلار یوزانس", "DFD"), DOLAR_YAMAN_JONOOBI(77, "دینار یمن جنوبی", "YDD"), LOVAY_BOLGHARESTAN(78, "لوای بلغارستان", "BGL"),
    DINAR_YOUGOSLAVI(79, "دینار یوگسلاوی", "YUN"), DOLAR_TAUWAN(80, "دلار تایوان", "TWD"), ZELOTI_LAHESTAN(81, "زلوتی لهستان", "PLZ"), ECU(82, "ایی سی یو", "ECU"),
    AMU(83, "ا ام یو", "AMU"), DINAR_LIBI(84, "دینار لیبی", "LYD"), YOUWAN_CHIN(85, "یووان چین", "CNY"), LEO_ROMANI(86, "لئو رومانی", "ROL"),
    PEZOI_KOOBA(87, "پزوی کوبا", "CUP"), BAT_TAYLAND(88, "بات تایلند", "THB"), RINGIT_MALEZI(89, "رینگیت مالزی", "MYR"), WOON_KORE_JONOOBI(90, "وون کره جنوبی", "KRW"),
    DINAR_ORDON(91, "دینار اردن", "JOD"), TALA(92, "طلا", "FOZ"), EURO(94, "یورو", "EUR"), EURO_ECU(97, "یورو اسی یو", "UCU"),
    TANGE_GHAZZAGHESTAN(98, "تنگه قزاقستان", "KZT"), MOADEL_DOLAR_AMRICA(99, "معادل دلار امریکا", "EQD"),
    KROWN_ESTONI(105, "کرون استونی", "EEK"), ROOBL_BLAROOS(142, "روبل بلاروس", "BYR");

    /**
     * Package-private and mutable; the lookups read these through the getters on each call rather
     * than caching them, so any reassignment is seen immediately.
     */
    Integer code;
    String desc;
    String abbreviation;

    private CurrencyType(Integer code, String desc, String abbreviation) {
        this.code = code;
        this.desc = desc;
        this.abbreviation = abbreviation;
    }

    /**
     * Exact, case-sensitive String.equals match: "usd" returns null while "USD" returns
     * DOLAR_AMRIKA. A null argument never matches because equals(null) is false, so it also yields
     * null. The null check on the field protects against a value cleared through setAbbreviation.
     */
    public static CurrencyType getCurrencyTypeByAbbreviation(String abbreviation) {
        for (CurrencyType currencyType : values()) {
            if (currencyType.getAbbreviation() != null && currencyType.getAbbreviation().equals(abbreviation)) {
                return currencyType;
            }
        }
        return null;
    }

    /**
     * Uses Integer.equals rather than ==, so codes outside the small Integer cache such as 142
     * still match ROOBL_BLAROOS even when boxed separately. A null or unknown code returns null.
     * Unlike the other two lookups there is no null check on the field itself.
     */
    public static CurrencyType getCurrencyTypeByCode(Integer code) {
        for (CurrencyType currencyType : values()) {
            if (currencyType.getCode().equals(code)) {
                return currencyType;
            }
        }
        return null;
    }

    /**
     * Matches the Persian description exactly, including spaces and letter forms, so a visually
     * similar string built from different code points returns null.
     */
    public static CurrencyType getCurrencyTypeByDesc(String desc) {
        for (CurrencyType currencyType : CurrencyType.values()) {
            if (currencyType.getDesc() != null && currencyType.getDesc().equals(desc)) {
                return currencyType;
            }
        }
        return null;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Enum serialization writes only the constant name, so values changed through these setters
     * are not carried across serialization and are rebuilt from the declared ones.
     */
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
