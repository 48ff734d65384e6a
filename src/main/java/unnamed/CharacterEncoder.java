package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * This class defines a stream filter for encoding streams of bytes
 * as printable ASCII characters.
 *
 */

public abstract class CharacterEncoder
{
    /** Stream that understands "printing" */
    protected PrintStream pStream;

    /* Return the number of bytes per atom of encoding */
    protected abstract int bytesPerAtom();

    /* Return the number of bytes that can be encoded per line */
    protected abstract int bytesPerLine();

    /* Encode the prefix for the entire buffer.  By default it
     * wraps the output stream in a PrintStream. */
    protected void encodeBufferPrefix(OutputStream aStream)
    {
        // encodeLineSuffix writes through pStream, not its argument. An override of this method
        // must still set pStream, or the line suffix fails or writes to the wrong stream.
        pStream = new PrintStream(aStream);
    }

    /* Encode the suffix for the entire buffer. */
    protected void encodeBufferSuffix(OutputStream aStream)
    {
    }

    /* Encode the prefix that starts every output line. */
    protected void encodeLinePrefix(OutputStream aStream, int numBytes)
    {
    }

    /* Encode the suffix that ends every output line. By default
     * this method just prints a newline into the output stream. */
    protected void encodeLineSuffix(OutputStream aStream)
    {
        pStream.println();
    }

    /* Encode one "atom" of information into characters. */
    protected abstract void encodeAtom(OutputStream aStream, byte buf[], int off, int len)
            throws IOException;

    /**
     * Reads up to buffer.length bytes from the input stream and
     * returns the number of bytes read.
     */

    protected int readFully(InputStream in, byte buffer[]) throws java.io.IOException {

        // Unlike the decoder's version, end of input at once returns 0, not -1; encode relies on 0
        // to stop.
        for (int i = 0; i < buffer.length; i++) {

            int q = in.read();

            if (q == -1) {
                return i;
            }

            buffer[i] = (byte)q;

        }

        return buffer.length;

    }

    /* Encode bytes from the input stream, and write them as text characters
     * to the output stream.  This method will run until it exhausts the
     * input stream, but does not print the line suffix for a final
     * line that is shorter than bytesPerLine().
     */

    public void encode(InputStream inStream, OutputStream outStream) throws IOException {

        int j;
        int numBytes;
        // The buffer holds exactly one line, so each pass of the loop below encodes one output
        // line.
        byte tmpbuffer[] = new byte[bytesPerLine()];

        encodeBufferPrefix(outStream);

        for (;;) {

            numBytes = readFully(inStream, tmpbuffer);

            // Empty input writes no line prefix or suffix, only the buffer prefix and suffix.
            if (numBytes == 0) {
                break;
            }

            encodeLinePrefix(outStream, numBytes);

            // With 3-byte atoms and 10 bytes, full atoms start at 0, 3 and 6, and a 1-byte atom
            // starts at 9.
            for (j = 0; j < numBytes; j += bytesPerAtom()) {
                if ((j + bytesPerAtom()) <= numBytes) {
                    encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
                }
                else {
                    encodeAtom(outStream, tmpbuffer, j, (numBytes)-j);
                }
            }

            // A short line ends output with no line suffix. With 57-byte lines, 60 bytes give one
            // full line with a suffix, then a 3-byte line without one. 114 bytes give two suffixed
            // lines, then a read of 0 ends the loop.
            if (numBytes < bytesPerLine()) {
                break;
            } else {
                encodeLineSuffix(outStream);
            }

        }

        // Runs after both exits: the empty read and the short line.
        encodeBufferSuffix(outStream);

    }

    /* Encode the bytes of the array and return the result
     * as an ISO-8859-1 string.
     */
    public String encode(byte bytes[]) {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);

        try {
            this.encode(inStream, outStream);
            // ISO-8859-1 maps each byte to exactly one char, so the string length equals the
            // number of bytes written.
            return outStream.toString("8859_1");
        }
        catch (Exception ex) {
            // Every exception, including an IOException from a subclass's encodeAtom, becomes this
            // Error; the original exception is not attached.
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

}
