/*
 * Maps gender codes and titles to three constants, falling back to OTHER instead of null whenever
 * a lookup finds no match.
 */
package general.enums;

import java.io.Serializable;

public enum GenderType implements Serializable {

    FEMALE(0, "زن"),
    MALE(1, "مرد"),
    OTHER(2, "غیره");

    private Integer code;
    private String title;

    GenderType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * OTHER is both a real entry for code 2 and the fallback, so a result of OTHER does not show
     * that the code was recognized.
     */
    public static GenderType getGenderType(Integer code) {
        for (GenderType genderType : values()) {
            if (genderType.getCode().equals(code)) return genderType;
        }
        return GenderType.OTHER;
    }

    /**
     * Compares titles with exact String equality, so a null title or any unlisted text returns
     * OTHER.
     */
    public static GenderType getGenderTypeByTitle(String title) {
        for (GenderType genderType : values()) {
            if (genderType.getTitle() != null)
                if (genderType.getTitle().equals(title))
                    return genderType;
        }
        return GenderType.OTHER;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
