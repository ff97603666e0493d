/*
 * Describes the current connection for device reports: the carrier, SIM and network country,
 * roaming, whether traffic goes over Wi-Fi or cellular, and the cellular generation. Other code
 * can reach these only through NetworkInfo. Its fields are computed once, on first use of that
 * interface, so they reflect the state at that moment and need the application context set. On API
 * 23 and above the connection type comes from NetworkCapabilities, and below that from the active
 * NetworkInfo. The cell generation always comes from the active NetworkInfo subtype.
 */
package com.ixlera.sdk.core.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixlera.sdk.core.Ixlera;

public class NetworkInfoUtils {

    /**
     * Labels reported as values. getCellType compares against WIFI with !=, which works because
     * getConnectionType returns these same constant instances.
     */
    private static final String CELL = "CELL";
    private static final String WIFI = "WIFI";
    private static final String NONE = "NONE";
    private static final String UNKNOWN = "UNKNOWN";
    private static final String NET_2_G = "2G";
    private static final String NET_3_G = "3G";
    private static final String NET_4_G = "4G";

    private static String getCellCarrier() {
        TelephonyManager manager = (TelephonyManager) Ixlera.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the telephony service cannot be obtained.
        return manager != null ? manager.getNetworkOperatorName() : null;
    }

    private static String getCellCountry() {
        TelephonyManager manager = (TelephonyManager) Ixlera.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // ISO country code of the SIM provider, as TelephonyManager reports it.
        return manager != null ? manager.getSimCountryIso() : null;
    }

    private static String getNetworkCountry() {
        TelephonyManager manager = (TelephonyManager) Ixlera.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Country of the registered network, which can differ from the SIM country while roaming.
        return manager != null ? manager.getNetworkCountryIso() : null;
    }

    private static String getConnectionType(Context context) {
        // getActiveNetwork, used on the capabilities path, exists only from API 23 (M) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getConnectionByNetworkCapabilities(context);
        } else {
            return getConnectionByConnectivityManager(context);
        }
    }

    private static String isCellRoaming() {
        TelephonyManager manager = (TelephonyManager) Ixlera.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Roaming state as the text "true" or "false", or null when there is no telephony manager.
        return manager != null ? Boolean.toString(manager.isNetworkRoaming()) : null;
    }

    private static String getConnectionByConnectivityManager(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is neither Wi-Fi nor mobile, gives NONE.
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return WIFI;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return CELL;
                }
            }
        }
        return NONE;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static String getConnectionByNetworkCapabilities(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // Without a capabilities object for the active network, the result is NONE.
            if (networkCapabilities != null) {
                // Wi-Fi is checked first, so a network that reports both transports counts as
                // WIFI.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return WIFI;
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return CELL;
                }
            }
        }
        return NONE;
    }

    private static String getCellType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Ixlera.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        String result = null;
        if (connectivityManager != null) {
            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // On Wi-Fi the result stays null. Any other active network, even one that
            // getConnectionType reports as NONE, has its subtype mapped below.
            if (networkInfo != null && NetworkInfoUtils.getConnectionType(Ixlera.getApplicationContext()) != WIFI) {
                // Maps the mobile network subtype to its generation
                switch (networkInfo.getSubtype()) {
                    // Example: an LTE subtype gives 4G, HSPAP gives 3G, and GPRS gives 2G.
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        result = UNKNOWN;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        result = NET_2_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        result = NET_2_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        result = NET_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        result = NET_2_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        result = NET_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        result = NET_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        result = NET_2_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        result = NET_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        result = NET_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        result = NET_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        result = NET_2_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        result = NET_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        result = NET_4_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        result = NET_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        result = NET_3_G;
                        break;
                    // Any subtype not listed above, including ones added in newer API levels, is
                    // reported as UNKNOWN.
                    default:
                        result = UNKNOWN;
                        break;
                }
            }
        }
        // Null means there is no connectivity manager, no active network, or a Wi-Fi connection.
        return result;
    }

    /**
     * The first read of any field initializes all six, computed in declaration order, and the
     * values never change afterward.
     */
    public interface NetworkInfo {

        String CELL_CARRIER = getCellCarrier();

        String CELL_COUNTRY = getCellCountry();

        String NETWORK_COUNTRY = getNetworkCountry();

        /**
         * Passes the application context, which must be set before NetworkInfo is first used.
         */
        String NETWORK_TYPE = getConnectionType(Ixlera.getApplicationContext());

        String CELL_ROAMING = isCellRoaming();

        /**
         * Calls getConnectionType again, so its Wi-Fi check uses a fresh reading that may differ
         * from NETWORK_TYPE.
         */
        String CELL_TYPE = getCellType();
    }

}
