/*
 * Maps the numeric processing codes of card transactions to named kinds with Persian descriptions,
 * and resolves a received code to its kind.
 */
package general.enums;

import java.io.Serializable;

public enum ISOProcessType implements Serializable {

    GoodsAndService(0, "خريد كالا و خدمات"),
    WITHDRAWAL(10000, "برداشت نقدي"),
    CASH(110000, "برداشت از يارانه نقدي"),
    BILL_PAYMENT(170000, "پرداخت قبض"),
    DEPOSIT(210000, "واریز"),
    BALANCE_INQUIRY(310000, "درخواست مانده"),
    FULL_STATEMENT(320000, "درخواست صورتحساب كامل"),
    STATEMENT(360000, "مشاهده مبالغ واريزي يارانه"),
    SHORT_STATEMENT(370000, "صورتحساب كوتاه"),
    FUNDS_TRANSFER_VERIFICATION(330000, "درخواست وارسي حساب مقصد انتقال وجه (نوع پيام 0100)"),
    BILL_PAYMENT_VERIFICATION(390000, "درخواست وارسي قبض (نوع پيام 0100)"),
    FUND_TRANSFER(400000, "انتقال وجه"),
    FUNDS_TRANSFER_FROM_ACCOUNT(460000, "انتقال وجه از حساب"),
    FUNDS_TRANSFER_TO_ACCOUNT(470000, "انتقال وجه به حساب"),
    PIN2_CHANGE(870000, "تغيير رمز دوم كارت");


    /**
     * Codes are held as Integer and compared by numeric value. Every constant has a distinct code,
     * so the order of the search does not affect which constant is found.
     */
    private final Integer code;
    private final String desc;

    ISOProcessType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Exact match against every constant. For example, 330000 returns FUNDS_TRANSFER_VERIFICATION
     * even though it is declared after 370000. Unknown or null codes return null.
     */
    public static ISOProcessType getISOTrnType(Integer code) {
        for (ISOProcessType isoProcessType : ISOProcessType.values()) {
            if (isoProcessType.getCode().equals(code)) return isoProcessType;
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
