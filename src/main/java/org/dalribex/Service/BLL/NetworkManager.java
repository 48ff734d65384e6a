/*
 * Answers whether a data network is connected, treating a missing connectivity service or no
 * active network as offline.
 */
package org.dalribex.Service.BLL;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

    /**
     * True when the device has a connected data network (mobile data or Wi-Fi).
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, so that case returns false.
        return info != null && info.isConnected();
    }
}
