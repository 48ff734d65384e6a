/*
 * Each constant stores one fixed display string from its constructor and returns it unchanged from
 * getDesc; there is no lookup from text back to constant, so callers must keep the constant
 * itself.
 */
package general.enums;

import java.io.Serializable;

/**
 * Description of a bill or top-up transaction in a statement.
 */
public enum TransactionDescription implements Serializable {

    GHABZ_AB("پرداخت قبض آب"),
    GHABZ_BARGH("پرداخت قبض برق"),
    GHABZ_GAZ("پرداخت قبض گاز"),
    GHABZ_TELEPHONE("پرداخت قبض تلفن"),
    GHABZ_TELEPHON_HAMRAH("پرداخت قبض تلفن همراه"),
    AVAREZ_SHAHRDARI("پرداخت عوارض شهرداری"),
    GHABZ_OMOOR_MALIYATI("پرداخت قبض امور مالیاتی"),
    GHOBOOZ_MOTEFARREGHEH("پرداخت قبوض متفرقه"),
    SHARZH_TELEPHONE("خرید شارژ تلفن همراه");

    private final String desc;

    TransactionDescription(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
