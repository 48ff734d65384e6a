/*
 * Lists two card-renewal transaction kinds, each carrying a numeric code and a Persian label, with
 * a reverse lookup from code.
 */
package general.enums;

import java.io.Serializable;

public enum ExtensionCardType implements Serializable {

    CARD_EXTENSION(207, "تمدید کارت "),
    CARD_EXTENSION_NEW_CARD_NUM(212, "تمدید کارت با سریال جدید");

    private Integer code;
    private String desc;

    ExtensionCardType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns the constant whose code equals the argument; for example, 212 gives
     * CARD_EXTENSION_NEW_CARD_NUM. Any other value, null included, gives null.
     */
    public static ExtensionCardType getExtensionCardType(Integer code) {
        for (ExtensionCardType extensionCardType : values()) {
            if (extensionCardType.getCode().equals(code)) return extensionCardType;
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
