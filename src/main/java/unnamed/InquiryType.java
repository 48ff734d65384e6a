/*
 * Lists inquiry kinds, each fixed to a numeric code from 1 to 4 in declaration order and a display
 * title.
 */
package unnamed;

import java.io.Serializable;

public enum InquiryType implements Serializable {
    LastTransactions(1, "گردش آخر"),
    DateToDate(2, "تاریخ تا تاریخ"),
    SpecialTransaction(3, "گردش خاص"),
    SpecialID(4, "شناسه پرداخت");

    private final Integer code;
    private final String title;

    InquiryType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }
}
