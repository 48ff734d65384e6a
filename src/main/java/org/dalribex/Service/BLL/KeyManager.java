/*
 * Stores, reads and wipes the device key; setKey and getKey are inverses through ISO-8859-1 and
 * Base64.
 */
package org.dalribex.Service.BLL;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Keeps the device's AES key, the one ChangeKey gets from the bank, in SharedPreferences. The key
 * is a String whose chars are the raw key bytes (ISO-8859-1); it is stored Base64-encoded so any
 * byte value survives the preferences file. The IMSI the key belongs to (SimManager) is kept in
 * the same file, so RemoveAllKeys forgets both and the next start opens ChangeKey.
 */
public class KeyManager {

    /**
     * Package-private so SimManager can keep its IMSI entry in this same file.
     */
    static final String PREFS = "DalribexKeys";
    private static final String AES_KEY = "AESKey";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the device has no key yet.
     */
    public static String getKey(Context context) {
        String stored = prefs(context).getString(AES_KEY, null);
        if (stored == null)
            return null;
        // ISO-8859-1 maps every byte from 0 to 255 to the char of the same value, so this returns
        // exactly the key that setKey stored.
        return new String(Base64.getDecoder().decode(stored), StandardCharsets.ISO_8859_1);
    }

    public static void setKey(Context context, String key) {
        // key must be non-null, and its chars must not go above U+00FF, since getBytes cannot
        // represent higher chars in this charset.
        prefs(context).edit().putString(AES_KEY, Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.ISO_8859_1))).commit();
    }

    public static void RemoveAllKeys(Context context) {
        prefs(context).edit().clear().commit();
    }
}
