/*
 * Checks Base64Encoder and Base64Decoder against fixed examples and against the JDK's MIME
 * encoder: padding of short inputs, line breaking for every length from 0 to 180, and how the
 * decoder treats line ends, empty input, a trailing partial group and a character outside the
 * alphabet.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import org.junit.Test;

public class Base64Test {

    @Test
    public void encodesAndDecodesBytes() throws Exception {
        byte[] data = "Man".getBytes("US-ASCII");
        assertEquals("TWFu", new Base64Encoder().encode(data));
        assertArrayEquals(data, new Base64Decoder().decode("TWFu"));
        assertEquals("TWE=", new Base64Encoder().encode(new byte[]{'M', 'a'}));
        assertArrayEquals(new byte[]{'M'}, new Base64Decoder().decode("TQ=="));
    }

    /** 57 bytes make one 76-character line; full lines end in a newline, a short last line does not. */
    @Test
    public void linesMatchMimeBase64ForEveryLength() throws Exception {
        // A fixed seed gives the same data on every run, so a failing length repeats.
        Random random = new Random(7);
        Base64.Encoder mime = Base64.getMimeEncoder(76, "\n".getBytes("US-ASCII"));
        for (int n = 0; n <= 180; n++) {
            byte[] data = new byte[n];
            random.nextBytes(data);
            String text = new Base64Encoder().encode(data);
            // For n = 114, MIME yields two 76-character lines joined by one "\n", and the test
            // adds the closing "\n". For n = 58 nothing is added, because the 4-character last
            // line is short.
            assertEquals(mime.encodeToString(data) + (n > 0 && n % 57 == 0 ? "\n" : ""), text);
            assertArrayEquals(data, new Base64Decoder().decode(text));
        }
        // CR and LF between groups must be skipped.
        assertArrayEquals("ManMa".getBytes("US-ASCII"), new Base64Decoder().decode("TWFu\r\nTWE=\n"));
    }

    @Test
    public void decodingStopsAtEndAndRejectsForeignCharacters() throws Exception {
        assertEquals(0, new Base64Decoder().decode("").length);
        // The two characters left after the last full group are dropped, so only "Man" comes back.
        assertArrayEquals("Man".getBytes("US-ASCII"), new Base64Decoder().decode("TWFuTW"));
        try {
            new Base64Decoder().decode("TW*u");
            fail();
        } catch (IOException expected) {
        }
    }
}
