/*
 * Reads SIM state and the IMSI from TelephonyManager, and keeps the IMSI in KeyManager's
 * preferences so it is wiped together with the key.
 */
package org.dalribex.Service.BLL;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM card and its subscriber id (IMSI). The IMSI the device key was made for is stored
 * beside the key (KeyManager's preferences) when ChangeKey finishes; a different or missing one
 * means the key must be made again.
 */
public class SimManager {

    private static final String IMSI = "IMSI";

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean HasSimCard(Context context) {
        TelephonyManager tm = telephony(context);
        // Only SIM_STATE_READY counts, so an absent, PIN-locked or PUK-locked SIM returns false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * The SIM's subscriber id, sent as the device id of every request.
     */
    public static String getIMSI(Context context) {
        // getSubscriberId needs the READ_PHONE_STATE permission and can return null.
        return telephony(context).getSubscriberId();
    }

    public static void setIMSIToSP(Context context) {
        KeyManager.prefs(context).edit().putString(IMSI, getIMSI(context)).commit();
    }

    /**
     * True when no IMSI is stored yet (the device has no key) or the SIM's IMSI differs from it.
     */
    public static boolean isChangedIMSI(Context context) {
        String stored = KeyManager.prefs(context).getString(IMSI, null);
        // A null IMSI from the SIM also counts as changed when one is stored, since equals(null)
        // is false.
        return stored == null || !stored.equals(getIMSI(context));
    }
}
