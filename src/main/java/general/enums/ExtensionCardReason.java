/*
 * Enumerates three reasons for renewing a card, each with a numeric code and a Persian label, and
 * maps a code back to its constant.
 */
package general.enums;

import java.io.Serializable;

public enum ExtensionCardReason implements Serializable {

    EXPIRY_DATE_CARD(1, "پایان اعتبار کارت"),
    BREAK_CARD(2, "شکستگی کارت"),
    LOST_CARD(3, "مفقودی کارت");

    private final Integer code;
    private final String desc;

    ExtensionCardReason(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in order and returns the first equal code. An unknown or null code matches
     * nothing and yields null, so callers must check the result.
     */
    public static ExtensionCardReason getExtensionCardReason(Integer code) {
        for (ExtensionCardReason extensionCardReason : values()) {
            if (extensionCardReason.getCode().equals(code)) return extensionCardReason;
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
