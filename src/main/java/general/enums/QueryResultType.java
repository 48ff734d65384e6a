/*
 * Names three result states with codes 0 to 2 and Farsi titles. getQueryResultType scans values()
 * and returns null for any other code, such as 3, or for null.
 */
package general.enums;

import java.io.Serializable;

public enum QueryResultType implements Serializable {

    SEND_TO_CBI(0, "به بانک مرکزی ارسال شده"),
    VALIDATE_CBI(1, "توسط بانک مرکزی تایید شده"),
    NOT_VALIDATE_CBI(2, "توسط بانک مرکزی تایید نشده"),


    ;

    private Integer code;
    private String title;

    private QueryResultType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    public static QueryResultType getQueryResultType(Integer code) {
        for (QueryResultType t : values()) {
            if (t.getCode().equals(code))
                return t;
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
