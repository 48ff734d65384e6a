/*
 * Each group holds a fixed integer code, 1 for FINANCIAL and 2 for NON_FINANCIAL, returned
 * unchanged by getCode.
 */
package general.enums;

import java.io.Serializable;

/**
 * Whether a service type moves money.
 */
public enum ServiceGroup implements Serializable {

    FINANCIAL(1),
    NON_FINANCIAL(2);

    private final Integer code;

    ServiceGroup(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
