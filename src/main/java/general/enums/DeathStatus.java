/*
 * Maps death states with codes 0, 1 and 2 to constants with titles.
 */
package general.enums;

import java.io.Serializable;

public enum DeathStatus implements Serializable {
    ALIVE (0, "زنده"),
    DEAD (1, "فوت شده"),
    OTHER (2, "غیره");

    private Integer code;
    private String title;

    DeathStatus(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Falls back to OTHER for any unmatched code, including null, so the result is never null.
     * Code 2 and an unknown code both give OTHER.
     */
    public static DeathStatus getDeathStatus(Integer code) {
        for (DeathStatus deathStatus : DeathStatus.values())
            if (deathStatus.getCode().equals(code))
                return deathStatus;

        return OTHER;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
