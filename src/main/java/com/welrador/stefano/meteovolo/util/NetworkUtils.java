/*
 * Reports whether the device has an active network, counting one that is still connecting unless
 * requireConnected is true.
 */
package com.welrador.stefano.meteovolo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context, boolean requireConnected) {
        NetworkInfo activeNetwork = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A null active network means none exists, so the result is false.
        return activeNetwork != null && (requireConnected
                ? activeNetwork.isConnected()
                : activeNetwork.isConnectedOrConnecting());
    }

}
