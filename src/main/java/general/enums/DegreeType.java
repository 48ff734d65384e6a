/*
 * Maps education levels to codes 0 to 7 with titles. Most titles are written as Unicode escapes,
 * which Java reads as the characters they encode, so they behave like the literal titles.
 */
package general.enums;

import java.io.Serializable;

public enum DegreeType implements Serializable {
    OTHER(0, "غیره"),
    PRIMARY(1, "\u062f\u0648\u0631\u0647 \u0627\u0628\u062a\u062f\u0627\u064a\u064a"),
    CYCLE(2, "\u0633\u064a\u0643\u0644"),
    DIPLOMA(3, "\u062f\u064a\u067e\u0644\u0645"),
    ASSOCIATE_DEGREE(4, "\u0641\u0648\u0642 \u062f\u064a\u067e\u0644\u0645"),
    BACHELOR(5, "\u0644\u064a\u0633\u0627\u0646\u0633"),
    MA(6, "\u0641\u0648\u0642 \u0644\u064a\u0633\u0627\u0646\u0633"),
    PHD(7, "دکتری");

    private Integer code;
    private String title;

    DegreeType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Any code outside 0 to 7, including null, gives OTHER, so the result is never null. A stored
     * 0 and an unknown code look the same to callers.
     */
    public static DegreeType getDegree(Integer code) {
        for (DegreeType degreeType : DegreeType.values())
            if (degreeType.getCode().equals(code))
                return degreeType;

        return OTHER;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
