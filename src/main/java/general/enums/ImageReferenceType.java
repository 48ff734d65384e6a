/*
 * Lists three image reference kinds, each with a code from 0 to 2 and a Persian title, and
 * resolves a code to its constant.
 */
package general.enums;

import java.io.Serializable;

public enum ImageReferenceType implements Serializable {

    BRANCH(0, "شعبه"),
    SABT_AHVAL(1, "ثبت احوال"),
    PERSONAL(2, "شخصی");

    private Integer code;
    private String title;

    ImageReferenceType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Scans the values in declaration order; a null or unlisted code, such as 3, returns null.
     */
    public static ImageReferenceType getIImageReferenceType(Integer code) {

        for (ImageReferenceType value : ImageReferenceType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
