/*
 * Three request kinds, coded 1 to 3 with Persian titles; a static lookup turns a stored code back
 * into its constant.
 */
package general.enums;

import java.io.Serializable;

public enum IssueRefereshRequestType implements Serializable {

    SINGLE_ISSUE_CARD(1, "صدور تکی عادی"),
    GROUP_ISSUE_CARD(2, "صدور گروهی"),
    REFERESH(3, "تمدید");

    private Integer code;
    private String title;

    IssueRefereshRequestType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }


    /**
     * Uses equals on the Integer code, so a null or 0 argument matches nothing and yields null
     * instead of throwing.
     */
    public static IssueRefereshRequestType getIssueRefereshRequestType(Integer code) {

        for (IssueRefereshRequestType value : IssueRefereshRequestType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
