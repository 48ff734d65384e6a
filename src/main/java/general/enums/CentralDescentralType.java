/*
 * A two-valued code table, 1 and 2, with titles; getCentralDescentralType maps a stored code back
 * to its constant.
 */
package general.enums;

import java.io.Serializable;

public enum CentralDescentralType implements Serializable {
    CENTRAL(1, "متمرکز"),
    DECENTRAL(2, "غیر متمرکز");

    private Integer code;
    private String title;

    CentralDescentralType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Any code other than 1 or 2, including 0 and null, returns null rather than a default.
     */
    public static CentralDescentralType getCentralDescentralType(Integer code) {
        for (CentralDescentralType centralDescentralType : CentralDescentralType.values())
            if (centralDescentralType.getCode().equals(code))
                return centralDescentralType;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
