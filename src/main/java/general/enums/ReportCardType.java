/*
 * Holds four report categories with codes 1 to 4, each with a Farsi description.
 */
package general.enums;

import java.io.Serializable;

public enum ReportCardType implements Serializable {

    ERROR(1, "خطا دار"),
    SUCCESSFUL(2, "موفق"),
    NOT_PROCESSED(3, "انجام نشده"),
    ALL_CASE(4, "همه موارد");

    private final Integer code;
    private final String desc;

    ReportCardType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    /**
     * Scans values() for the matching code and returns null for unknown or null input, for example
     * 5.
     */
    public static ReportCardType getReportCardAddiType(Integer code) {
        for (ReportCardType t : values()) {
            if (t.getCode().equals(code))
                return t;
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
