package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * This class defines a stream filter to convert printable ASCII
 * character sequences to streams of bytes.
 *
 */

public abstract class CharacterDecoder
{

    /** Return the number of bytes per atom of encoding */
    protected abstract int bytesPerAtom();

    /** Return the maximum number of bytes that can be encoded per line */
    protected abstract int bytesPerLine();

    /**
     * This method does any necessary processing before
     * any decoding begins.
     */
    protected void decodeBufferPrefix(PushbackInputStream aStream,
            OutputStream bStream) {
    }

    /**
     * This method does any necessary processing after
     * all decoding is complete.
     */
    protected void decodeBufferSuffix(PushbackInputStream aStream,
            OutputStream bStream) {
    }

    /**
     * This method does any necessary processing before each line
     * is decoded and returns the number of bytes in the line.
     * The default implementation returns bytesPerLine().
     */
    protected int decodeLinePrefix(PushbackInputStream aStream,
            OutputStream bStream) {
        // With the default, every line is assumed full-length; a subclass whose lines vary must
        // override this method.
        return bytesPerLine();
    }

    /**
     * This method does any necessary processing after each line
     * is decoded. The default implementation does nothing.
     */
    protected void decodeLineSuffix(PushbackInputStream aStream,
            OutputStream bStream) {
    }

    /**
     * This method decodes an individual atom. The default
     * implementation always throws.
     *
     * @exception StreamExhaustedException This exception is thrown when
     * the stream is exhausted and all decoding is complete.
     */
    protected void decodeAtom(PushbackInputStream aStream,
            OutputStream bStream,
            int l) throws IOException {
        // decodeBuffer treats this exception as normal end of input. A subclass that does not
        // override this method therefore produces no output and no error.
        throw new StreamExhaustedException();
    }

    /**
     * Decodes the characters of the string (the low byte of each)
     * and returns the resulting bytes.
     */

    public byte[] decode(String inputString) throws IOException {

        // One byte per char: the array length is the char count, with no multi-byte encoding.
        byte[] stringBytes = new byte[inputString.length()];

        // This overload keeps only the low eight bits of each char. A char above U+00FF loses its
        // high byte, for example U+0141 becomes 0x41.
        inputString.getBytes(0, inputString.length(), stringBytes, 0);

        ByteArrayInputStream inputStream = new ByteArrayInputStream(stringBytes);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        decodeBuffer(inputStream, outputStream);

        return outputStream.toByteArray();

    }

    /**
     * Decode the contents of the Stream in and place the results
     * on the OutputStream to. Decoding runs until a StreamExhaustedException
     * is thrown.
     */

    public void decodeBuffer(InputStream in ,OutputStream out) throws IOException {

        int totalBytes = 0;

        // The default one-byte pushback lets the prefix and suffix hooks peek at a single byte and
        // put it back.
        PushbackInputStream ps = new PushbackInputStream(in);

        decodeBufferPrefix(ps, out);

        // The loop below has no other exit. Only StreamExhaustedException ends it, after which
        // decodeBufferSuffix still runs; any other exception skips the suffix.
        try {

            for (;;) {

                int length = decodeLinePrefix(ps, out);

                int numBytes;

                // The loop stops one atom early so the last atom, full or short, is handled below.
                // With 4-byte atoms and length 10, atoms run at 0 and 4, numBytes ends at 8, and a
                // 2-byte atom follows.
                for (numBytes = 0; numBytes + bytesPerAtom() < length; numBytes += bytesPerAtom()) {
                    decodeAtom(ps, out, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                }

                // With length 8 the loop leaves numBytes at 4 and this branch decodes the final
                // full atom. With length 0 the else branch calls decodeAtom with l of 0.
                if ((numBytes + bytesPerAtom()) == length) {
                    decodeAtom(ps, out, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                }
                else {
                    decodeAtom(ps, out, (length - numBytes));
                    totalBytes += (length - numBytes);
                }

                decodeLineSuffix(ps, out);

            }

        } catch (StreamExhaustedException e) { };

        decodeBufferSuffix(ps, out);

    }

    /**
     * Reads up to len bytes from the input stream into the buffer at
     * offset. Returns the number of bytes read, or -1 if none could be read.
     */
    protected int readFully(InputStream in, byte[] buffer, int offset, int len) throws IOException {
        // Reads one byte at a time, so it blocks until len bytes arrive or the stream ends.
        for (int i = 0; i < len; i++) {
            int q = in.read();
            // Returns -1 only when nothing was read; a partial read returns its count, so callers
            // must handle both.
            if (q == -1)
                return (i == 0) ? -1 : i;
            // The caller must give buffer room for offset plus len bytes.
            buffer[i+offset] = (byte)q;
        }
        return len;
    }
}
