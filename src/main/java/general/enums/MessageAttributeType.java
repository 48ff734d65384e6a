/*
 * Two message formats, internal coded 1 and ISO 8583 coded 0, with a lookup from code to constant.
 */
package general.enums;

import java.io.Serializable;

public enum MessageAttributeType implements Serializable {
    INTERNAL(1),
    ISO_8583(0);

    private final Integer code;

    MessageAttributeType(Integer code) {
        this.code = code;
    }

    /**
     * Resolves a code to a constant of this enum; codes other than 0 and 1, or null, return null.
     */
    public static MessageAttributeType getConfirmType(Integer code) {
        for (MessageAttributeType value : MessageAttributeType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }
}
