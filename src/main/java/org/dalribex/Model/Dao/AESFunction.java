/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding, using one fixed IV
 * in both directions. The Base64 methods first bring the key string to 16 characters with
 * fixLength. They then pass its UTF-8 bytes to encrypt or decrypt, and encode or decode the cipher
 * bytes. decBase64Hiding follows the decode path with a built-in key and falls back to its input
 * on any failure.
 */
package org.dalribex.Model.Dao;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Base64Decoder;
import unnamed.Base64Encoder;

public class AESFunction {


    /**
     * Both encrypt and decrypt build their IvParameterSpec from this array, so text encrypted here
     * decrypts only with these same bytes.
     */
    private static byte[] ivBytes = { 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01 };

    //region Base64 Encode
    public static String encBase64(String input, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

            // Sixteen ASCII characters give a 16-byte key, which selects AES-128.
            key = fixLength(key, 16);
           return  new Base64Encoder().encode(encrypt( input, key.getBytes("UTF-8")));
    }

    //endregion

    //region Base64 Decode
    public static String decBase64(String input, String key) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {


            byte[] encrypted = new Base64Decoder().decode(input);
            key = fixLength(key, 16);
            // A wrong key usually shows up as a BadPaddingException from doFinal inside decrypt.
            return decrypt( encrypted, key.getBytes("UTF-8"));

    }

    // returns the input unchanged when it cannot be decrypted
    public static String decBase64Hiding(String input) {
        try {

            // Any exception from decoding or decrypting is swallowed below, so a value that was
            // never encrypted passes through as it is.
            String key = fixLength("HIDING_KEY_HERE", 16);
            byte[] encrypted = new Base64Decoder().decode(input);
            return  decrypt( encrypted, key.getBytes("UTF-8"));

        } catch (Exception ex) {
        }
        return input;
    }
    //endregion


    public static byte[] encrypt(String input, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        IvParameterSpec ivspec = new IvParameterSpec(ivBytes);
        SecretKeySpec keyspec = new SecretKeySpec(key, "AES");
        Cipher cipher;

        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

        // The result is raw cipher bytes whose length is a multiple of 16 because of the padding,
        // e.g. a 5-byte input gives 16 bytes.
        byte[] encoder = cipher.doFinal(input.getBytes("UTF-8"));
        return encoder;
    }
    public static String decrypt(byte[] encrypted, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        IvParameterSpec ivspec = new IvParameterSpec(ivBytes);
        SecretKeySpec keyspec = new SecretKeySpec(key, "AES");
        Cipher cipher;

        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

        byte[] cipherText = cipher.doFinal(encrypted);
        // Assumes the plaintext was UTF-8, matching how encrypt turned its input into bytes.
        String decrypted = new String(cipherText,"UTF-8");
        return decrypted;
    }


    // pads with leading zeros, or keeps only the last keyLength characters
    public static String fixLength(String keyValue,int keyLength) {

        // A null key becomes keyLength zeros, e.g. sixteen '0' characters for a length of 16.
        if (keyValue == null) {
            keyValue = "";
            for (int i = 0; i < keyLength; i++) {
                keyValue = keyValue + '0';
            }
        }
        else if (keyValue.length() != keyLength) {
            // Longer keys keep their tail, e.g. "abcdefg" with length 5 gives "cdefg"; shorter
            // ones get leading zeros, so "abc" gives "00abc".
            if (keyValue.length() > keyLength) keyValue = keyValue.substring(keyValue.length() - keyLength, keyValue.length());
            else
                if (keyValue.length() < keyLength) {
                    String tempKey = "";
                    for (int i = 0; i < keyLength - keyValue.length(); i++) {
                        tempKey = tempKey + '0';
                    }
                    keyValue = tempKey + keyValue;
           }
        }
        return keyValue;
    }

}
