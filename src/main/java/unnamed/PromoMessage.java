/*
 * Pairs each numeric code with a fixed customer-facing Persian message. findByCode maps a stored
 * code back to its constant and returns null when the code matches none or is null.
 */
package unnamed;

import java.io.Serializable;

public enum PromoMessage  implements Serializable {
    DownloadNewPatch(1, "مشتری گرامی برای استفاده از خدمات جدید، لطفاً به سایت بانک نمونه مراجعه و نسخه جدید همراه بانک را دانلود نمایید."),

    BirthDay(2, "مشتری گرامی بانک نمونه زادروز شما را تبریک عرض مینمایید."),

    /**
     * This lone semicolon ends the constant list after the trailing comma, which Java permits.
     */
    ;
    private final Integer code;
    private final String message;

    private PromoMessage(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public static PromoMessage findByCode(Integer code) {
        for (PromoMessage promoMessage : values()) {
            if (promoMessage.getCode().equals(code)) {
                return promoMessage;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
