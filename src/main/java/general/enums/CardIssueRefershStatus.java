/*
 * Two-state status with codes 1 and 0, each paired with a Persian title. getCardIssueRefershStatus
 * returns the constant whose Integer code is equal to the one given.
 */
package general.enums;

import java.io.Serializable;

public enum CardIssueRefershStatus implements Serializable {

    ISSUE_OR_REFERESH(1,"صدور کارت یا تمدید انجام شده")
    ,NOT_SEND(0,"ارسال نشده")
    ;

    private final Integer code;
    private final String  title;
    CardIssueRefershStatus(Integer code,String title) {
        this.code = code;
        this.title=title;
    }

    /**
     * Declaration order does not matter because the two codes are distinct. A null code, or any
     * value other than 0 or 1, returns null.
     */
    public static CardIssueRefershStatus getCardIssueRefershStatus(Integer code){

        for(CardIssueRefershStatus status:CardIssueRefershStatus.values()) {
            if (status.getCode().equals(code)) {
                return status;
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
