/*
 * Stores one platform choice as its code string and maps it back to a Platform on read.
 */
package org.dalribex.Service.BLL;

import android.content.Context;
import android.content.SharedPreferences;

import org.dalribex.Model.Enumes.Platform;

/**
 * The communication platform the user chose (GPRS or SMS), stored by its code in
 * SharedPreferences. Nothing stored reads as Platform.NULL.
 */
public class CommunicationPlatform {

    /**
     * This file is separate from KeyManager's, so RemoveAllKeys keeps the platform choice.
     */
    private static final String PREFS = "DalribexPlatform";
    private static final String PLATFORM = "Platform";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean HasPlatformKey(Context context) {
        return prefs(context).contains(PLATFORM);
    }

    public static Platform getPlatform(Context context) {
        Platform platform = Platform.getPlatform(prefs(context).getString(PLATFORM, Platform.NULL.getCode()));
        // If Platform.getPlatform yields null for the stored code, NULL is returned as well.
        return platform == null ? Platform.NULL : platform;
    }

    public static void setPlatform(Context context, Platform platform) {
        // commit writes synchronously, so the choice is saved by the time this returns.
        prefs(context).edit().putString(PLATFORM, platform.getCode()).commit();
    }
}
