/*
 * Names seven Sayah service operations with codes 1 to 7 and Persian labels. It finds a constant
 * from either value by a linear scan that returns null when nothing matches.
 */
package general.enums.cbi.sayah;

import java.io.Serializable;

public enum SayahServiceType implements Serializable {
    GET_TRACE_CODE(1, "دریافت شماره پیگیری"),
    DELETE_TRACE_CODE(2, "حذف شماره پیگیری"),
    SEND_ACCOUNT_INFO(3, "ارسال اطلاعات حساب"),
    UPDATE_ACCOUNT_INFO(4, "بروزرسانی اطلاعات حساب"),
    DELETE_ACCOUNT_OWNER(5, "حذف صاحب حساب"),
    ADD_ACCOUNT_OWNER(6, "افزودن صاحب حساب"),
    GET_MAIN_INQUIRY(7, "دریافت اطلاعات اصلی استعلام");

    SayahServiceType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    Integer code;
    String desc;

    /**
     * The title must equal desc exactly. A null title, or one that differs only in spacing,
     * returns null.
     */
    public static SayahServiceType getSayahServiceTypeByTitle(String title) {
        for (SayahServiceType serviceType : SayahServiceType.values())
            if (serviceType.getDesc() != null && serviceType.getDesc().equals(title))
                return serviceType;
        return null;
    }

    /**
     * Compares by value with Integer.equals. For example, 7 gives GET_MAIN_INQUIRY, while 0 or
     * null gives null.
     */
    public static SayahServiceType getSayahServiceTypeCode(Integer code) {
        for (SayahServiceType serviceType : SayahServiceType.values())
            if (serviceType.getCode().equals(code))
                return serviceType;
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
