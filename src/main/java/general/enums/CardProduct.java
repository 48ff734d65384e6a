/*
 * Maps each card product to an integer code and a display title, and resolves a code back to its
 * constant by a linear scan over values(). The codes are neither consecutive nor in declaration
 * order (561 comes before 549), so ordinal() cannot stand in for the code.
 */
package general.enums;

import java.io.Serializable;

public enum CardProduct implements Serializable {
    CASH_CARD(501, "کارت نقدی"),
    BON_CRAD(502, "بن کارت"),
    SAFAR_CARD(503, "سفر کارت"),
    GIFT_CARD(504, "کارت هدیه"),
    CREDIT_CARD(505, "کارت اعتباری"),
    CREDIT_GOLD_CARD(506, "کارت عابربانک طلایی"),
    GIFT_CARD_STATIC_PIN(508, "کارت هدیه با رمز ثابت"),
    PRISONER_CARD(509,"کارت زندانیان"),
    MINISTRY_OF_FOREIGN_AFFAIRS_WELFARE_CARD(512,"کارت رفاهی وزارت امور خارجه"),
    CREDIT_CARD_AVANEGAR(561, "کارت اعتباری آوانگار"),
    DALRIBEX_SHOPPING_CARD_AVANEGAR(549,"کارت خرید آوانگار"),
    ;

    private Integer code;
    private String title;

    CardProduct(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Returns null for an unknown or null code. Codes are compared with equals, so a boxed code
     * matches by value whatever its size.
     */
    public static CardProduct getCardProduct(Integer code) {
        for (CardProduct cardProduct : CardProduct.values())
            if (cardProduct.getCode().equals(code))
                return cardProduct;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
