/*
 * Names five image formats, each tagged with a numeric code from 0 to 4, and finds a constant
 * either by that code or by its name.
 */
package general.enums;

import java.io.Serializable;

public enum ImageFormat implements Serializable {
    JPG(0),
    BMP(1),
    GIF(2),
    TIF(3),
    PNG(4);

    private Integer code;

    ImageFormat(Integer code) {
        this.code = code;
    }

    /**
     * Returns null when no constant carries the given code.
     */
    public static ImageFormat ImageFormat(Integer code) {
        for (ImageFormat value : ImageFormat.values()) {
            if (value.getCode() == code)
                return value;
        }
        return null;
    }

    /**
     * Matches case-insensitively, so "png" resolves to PNG; a null name throws
     * NullPointerException at toUpperCase.
     */
    public static ImageFormat getImageFormatByName(String name) {
        for (ImageFormat value : ImageFormat.values()) {
            if (value.name().toUpperCase().equals(name.toUpperCase()))
                return value;
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }
}
