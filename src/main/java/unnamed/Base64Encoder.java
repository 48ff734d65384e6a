/*
 * Writes bytes as Base64 for the CharacterEncoder framework, three input bytes to one
 * four-character atom. Short final atoms are padded with '='.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 (RFC 2045 alphabet): three bytes to four characters, 57 bytes (76 characters) a line.
 */
public class Base64Encoder extends CharacterEncoder
{
    private static final char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    protected int bytesPerAtom() {
        return 3;
    }

    protected int bytesPerLine() {
        return 57;
    }

    /* Writes four characters for len (1 to 3) bytes, padding with '=' */
    protected void encodeAtom(OutputStream outStream, byte data[], int offset, int len) throws IOException {
        // Masking with 0xff treats the bytes as unsigned. Missing bytes count as 0. Example: the
        // single byte 0x41 gives indexes 16 and 16, so the output is "QQ==".
        int a = data[offset] & 0xff;
        int b = len > 1 ? data[offset + 1] & 0xff : 0;
        int c = len > 2 ? data[offset + 2] & 0xff : 0;
        outStream.write(alphabet[a >>> 2]);
        outStream.write(alphabet[((a << 4) & 0x30) | (b >>> 4)]);
        outStream.write(len > 1 ? alphabet[((b << 2) & 0x3c) | (c >>> 6)] : '=');
        outStream.write(len > 2 ? alphabet[c & 0x3f] : '=');
    }
}
