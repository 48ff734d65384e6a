/*
 * Provinces keyed by integer code, each with a Persian description and an abbreviation; unlike the
 * other lookups here, both of these fall back to UNKNOWN instead of null, so callers always get a
 * constant.
 */
package general.enums.cbi;

import java.io.Serializable;

public enum Province implements Serializable {
    UNKNOWN(0, "نامشخص", ""),
    MARKAZI(1, "مرکزی", ""),
    GILAN(2, "گیلان", ""),
    MAZANDARAN(3, "مازندران", ""),
    AZARBAIJAN_SHARGHI(4, "اذربایجان  شرقی", ""),
    AZARBAIJAN_GHAIBI(5, "اذربایجان  غربی", ""),
    KERMANSHAH(6, "کرمانشاه", ""),
    KHUZESTAN(7, "خوزستان", ""),
    FARS(8, "فارس", ""),
    KERMAN(9, "کرمان", ""),
    KHORASAN(10, "خراسان (کد قدیمی)", ""),
    ESFAHAN(11, "اصفهان", ""),
    SISTAN_AND_BALUCHESTAN(12, "سیستان  و بلوچستان", ""),
    KURDISTAN(13, "کردستان", ""),
    HAMEDAN(14, "همدان", ""),
    LORESTAN(15, "لرستان", ""),
    BUSHEHR(16, "بوشهر", ""),
    HORMOZGAN(17, "هرمزگان", ""),
    YAZD(18, "یزد", ""),
    ZANJAN(19, "زنجان", ""),
    CHAHAR_MAHAL_BAKHTIARI(20, "چهار محال  بختیاری", ""),
    SEMNAN(21, "سمنان", "ACN"),
    KOHGILOYEH_AND_BOYERAHMAD(22, "کهکیلویه وبویراحمد", ""),
    ILAM(23, "ایلام", ""),
    TEHRAN(24, "تهران", ""),
    ARDEBIL(25, "اردبیل", ""),
    QOM(26, "قم", "ESP"),
    GOLESTAN(27, "گلستان", " SCT"),
    QAZVIN(28, "قزوین", "SVN"),
    KHORASAN_SHOMALI(29, "خراسان شمالی", ""),
    KHORASAN_RAZAVI(30, "خراسان رضوی", ""),
    KHORASAN_JONUBI(31, "خراسان جنوبی", ""),
    ALBORZ(32, "البرز", "");


    /**
     * The fields are private and have no setters, so each constant's data stays as constructed.
     */
    private Integer code;
    private String description;
    private String abbreviation;

    private Province(Integer code, String description, String abbreviation) {
        this.code = code;
        this.description = description;
        this.abbreviation = abbreviation;
    }

    /**
     * A miss cannot be told apart from a real code 0: getProvinceByCode(99),
     * getProvinceByCode(null) and getProvinceByCode(0) all return UNKNOWN.
     */
    public static Province getProvinceByCode(Integer code) {
        for (Province tt : values()) {
            if (tt.getCode() != null && tt.getCode().equals(code))
                return tt;
        }
        return UNKNOWN;
    }

    /**
     * Matching is exact String.equals, so the input must reproduce the stored text, including the
     * double spaces inside some descriptions; a null description yields UNKNOWN.
     */
    public static Province getProvinceByDescription(String description) {
        for (Province tt : values()) {
            if (tt.getDescription() != null && tt.getDescription().equals(description))
                return tt;
        }
        return UNKNOWN;
    }

    /**
     * Empty string, not null, for provinces declared without an abbreviation.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

}
