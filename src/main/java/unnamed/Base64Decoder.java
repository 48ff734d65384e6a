/*
 * Turns Base64 text back into bytes, one four-character atom at a time, for the CharacterDecoder
 * framework. Each atom is packed into 24 bits and one to three of its bytes are written out,
 * depending on the '=' padding.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Decodes what Base64Encoder writes: four characters to up to three bytes. Line breaks between
 * atoms are skipped.
 */
public class Base64Decoder extends CharacterDecoder
{
    protected int bytesPerAtom() {
        return 4;
    }

    protected int bytesPerLine() {
        return 72;
    }

    protected void decodeAtom(PushbackInputStream inStream, OutputStream outStream, int l) throws IOException {
        byte[] buf = new byte[4];
        int c;
        // CR and LF are skipped only before an atom's first character. If the input ends here, the
        // resulting StreamExhaustedException marks the end of the data.
        do {
            c = inStream.read();
            if (c == -1) {
                throw new StreamExhaustedException();
            }
        } while (c == '\n' || c == '\r');
        buf[0] = (byte) c;
        // If fewer than three characters follow the first one, the atom is incomplete and decoding
        // stops the same way.
        if (readFully(inStream, buf, 1, 3) != 3) {
            throw new StreamExhaustedException();
        }
        // The padding decides how many bytes are written. For example, "QQ==" gives n = 1, bits =
        // 16 << 18 = 0x400000, and the single byte 0x40 ('A').
        int n = buf[3] == '=' ? (buf[2] == '=' ? 1 : 2) : 3;
        int bits = 0;
        for (int i = 0; i < 4; i++) {
            // A '=' adds six zero bits, so padded positions never change the bytes that are
            // written.
            bits = (bits << 6) | (buf[i] == '=' ? 0 : value(buf[i]));
        }
        outStream.write(bits >>> 16);
        if (n > 1) {
            outStream.write((bits >>> 8) & 0xff);
        }
        if (n > 2) {
            outStream.write(bits & 0xff);
        }
    }

    /**
     * Maps a character to its 6-bit index in the same alphabet the encoder uses. Any other
     * character, including a stray line break inside an atom, throws.
     */
    private static int value(byte c) throws IOException {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+') return 62;
        if (c == '/') return 63;
        throw new IOException("Base64Decoder: invalid character " + (char) c);
    }
}
