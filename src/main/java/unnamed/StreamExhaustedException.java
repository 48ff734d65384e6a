/*
 * Marks the end of a decoder's input as its own IOException subtype, so it can be told apart from
 * real read errors.
 */
package unnamed;

import java.io.IOException;

/**
 * Thrown by a decoder when its input is used up; CharacterDecoder.decodeBuffer treats it as the
 * normal end of decoding.
 */
public class StreamExhaustedException extends IOException {
    private static final long serialVersionUID = 1L;
}
