/*
 * Lists schema kinds, each with a code from 1 to 11 and a description, and getDBSchemaType turns a
 * stored code back into its constant.
 */
package general.enums;

import java.io.Serializable;

public enum DBSchemaType implements Serializable {
    HOST(1, "بانک اطلاعاتی حساب ها"),
    GL(2, "دفتر کل"),
    CIF(3, "اطلاعات مشتریان"),
    AS(4, "مجوزها"),
    GATE_INTERNET(5, "کانال اینترنت"),
    LOG_AP(6, "ثبت رویداد ها"),
    LOGIN(7, "ورود مشتریان"),
    ONLINE_SMS(8, "پیامک آنلاین"),
    STM(9, "بانک اطلاعاتی صورتحساب"),
    SCB(10, "بانک اطلاعاتی SCB"),
    YARANEH(11, "بانک اطلاعاتی یارانه");

    private final Integer code;
    private final String desc;

    DBSchemaType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The codes run consecutively from 1, but the lookup compares codes rather than indexing
     * values(). Reordering the constants therefore does not change which code maps to which
     * schema. Codes 0 and 12, and null, return null.
     */
    public static DBSchemaType getDBSchemaType(Integer code) {
        for (DBSchemaType dbSchemaType : DBSchemaType.values())
            if (dbSchemaType.getCode().equals(code))
                return dbSchemaType;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
