/*
 * Turns a string into a lowercase hex digest. hashHex encodes the text as UTF-8, runs the named
 * MessageDigest over it and hands the bytes to convertToHex, giving 32 characters for MD5 and 40
 * for SHA-1.
 */
package org.dalribex.Model.Dao;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {

    public static String MD5Hex(String message) throws UnsupportedEncodingException, NoSuchAlgorithmException{
        return hashHex(message, "MD5");
    }

    public static String SHA1Hex(String message) throws UnsupportedEncodingException, NoSuchAlgorithmException{
        return hashHex(message, "SHA-1");
    }

    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            // Masking after the shift clears the sign bits a negative byte gains on widening; e.g.
            // byte 0xAB gives high nibble 10, written 'a', then low nibble 11, written 'b', for
            // "ab".
            int halfByte = (b >>> 4) & 0x0F;
            int two_halfs = 0;
            // The body runs exactly twice per byte, since two_halfs is tested first as 0 and then
            // as 1.
            do {
                buf.append((0 <= halfByte) && (halfByte <= 9) ? (char) ('0' + halfByte) : (char) ('a' + (halfByte - 10)));
                halfByte = b & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    private static String hashHex(String message, String algorithm) throws UnsupportedEncodingException, NoSuchAlgorithmException{
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        byte[] textBytes = message.getBytes("UTF-8");
        digest.update(textBytes, 0, textBytes.length);
        byte[] hash = digest.digest();
        return convertToHex(hash);
    }
}
