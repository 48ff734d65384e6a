/*
 * Each constant holds a fixed integer code, 1 or 2, returned by getCode; these start at 1, unlike
 * the ordinals, which start at 0.
 */
package general.enums;

import java.io.Serializable;

/**
 * Which kind of saved destination cards a request is about.
 */
public enum SourceDivisionType implements Serializable {

    DALRIBEX_CARD(1),
    SHETAB_CARD(2);

    private final Integer code;

    SourceDivisionType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
