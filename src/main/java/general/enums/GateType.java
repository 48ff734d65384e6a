/*
 * Defines the channel categories a request can come from, each with a numeric code and a Persian
 * label; GateIndex groups its gates by these.
 */
package general.enums;

import java.io.Serializable;

public enum GateType implements Serializable {

    ATM(2, "خودپرداز"),
    BRANCH(3, "شعبه"),
    INTRANET(5, "اینترانت"),
    MOBILE(6, "همراه بانک"),
    TELEPHONE(7, "تلفن بانک"),
    KIOSK(10, "کیوسک"),
    POS(14, "پایانه فروش"),
    INTERNET(59, "اینترنت بانک"),
    PINPAD(90, "کارت خوان"),
    ABERBANK(91, "عابربانک");

    private final Integer code;
    private final String desc;

    GateType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Reverse lookup by code; for example, 59 yields INTERNET. Unmatched or null codes yield null.
     */
    public static GateType getGateType(Integer code) {
        for (GateType channel : GateType.values()) {
            if (channel.getCode().equals(code)) return channel;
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
