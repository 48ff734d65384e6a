/*
 * Each constant carries three values: a lookup code from 1 to 5, the number of sheets in the book,
 * and a title. There are two lookups because a caller may hold either number:
 * getChequeBookSheetCount matches the sheet count and getChequeBookSheetCountByCode matches the
 * code.
 */
package general.enums;

import java.io.Serializable;

public enum ChequeBookSheetCount implements Serializable {
    SHEET_COUNT_10(1, 10, "10 برگی"),
    SHEET_COUNT_25(2, 25, "25 برگی"),
    SHEET_COUNT_50(3, 50, "50 برگی"),
    SHEET_COUNT_100(4, 100, "100 برگی"),
    SHEET_COUNT_200(5, 200, "200 برگی");

    private Integer code;
    private Integer count;
    private String title;

    ChequeBookSheetCount(Integer code, Integer count, String title) {
        this.code = code;
        this.count = count;
        this.title = title;
    }

    /**
     * Matches on count, not code, so passing 25 gives SHEET_COUNT_25 while passing 2 gives null.
     * Null or any other unmatched value also gives null.
     */
    public static ChequeBookSheetCount getChequeBookSheetCount(Integer count) {
        for (ChequeBookSheetCount chequeBookSheetCount : ChequeBookSheetCount.values())
            if (chequeBookSheetCount.getCount().equals(count))
                return chequeBookSheetCount;

        return null;
    }

    /**
     * Passing 2 gives SHEET_COUNT_25; codes outside 1 to 5, and null, give null.
     */
    public static ChequeBookSheetCount getChequeBookSheetCountByCode(Integer code) {
        for (ChequeBookSheetCount chequeBookSheetCount : ChequeBookSheetCount.values())
            if (chequeBookSheetCount.getCode().equals(code))
                return chequeBookSheetCount;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public Integer getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }
}
