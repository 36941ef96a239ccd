/*
 * Holds a lazily created singleton and a static reportLog. reportLog gathers user, app, build,
 * locale and connection details and formats them with the log text into a JSON object string by
 * hand. It sends that string as the single body of a TEST_USER_DATA ApiRequest. The connection
 * description lives in static fields of ClassUtils and is reused for a minute across calls, so
 * repeated reports skip the connectivity and telephony queries.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import core.AnalyticsSettings;
import core.ClassUtils;
import app.ads.DeviceScore;
import core.PreferenceStore;
import core.SdkManager;

import utils.ListUtils;

import java.net.URLEncoder;
import java.util.Locale;

public final class DeviceInfo {
    public static DeviceInfo instance;
    public static final Object instanceLock = new Object();

    /**
     * Double-checked creation: the second null test under instanceLock keeps two first callers
     * from each building an instance.
     */
    public static DeviceInfo getInstance() {
        if(instance == null) {
            synchronized (instanceLock) {
                if(instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }

        return instance;
    }

    public static void reportLog(final String logType, final String log) {
        String userId = AnalyticsSettings.getInstance().getUserId();
        String appId = SdkManager.getInstance().getAppId();
        SdkManager.getInstance().getContext();
        String appVersion = ClassUtils.getAppVersion();
        String deviceBrand = Build.BRAND;
        String deviceModel = Build.MODEL;
        int deviceOsVersion = Build.VERSION.SDK_INT;
        String countryName = null;
        try {
            // Any exception from the store leaves countryName null, which the builder later writes
            // as the text null inside quotes.
            countryName = PreferenceStore.getInstance().country;
        } catch (Exception e) {
            // the country stays null when the store is not available
        }
        long buildTime = Build.TIME;
        String cpu = Build.CPU_ABI;

        Context context = SdkManager.getInstance().getContext();
        String cached = ClassUtils.cachedConnection;
        String connectionInfo;
        // the connection description is reused for one minute
        if (cached != null && cached.length() > 0 && ClassUtils.cachedConnectionTime > System.currentTimeMillis() - 60000L) {
            connectionInfo = ClassUtils.cachedConnection;
        } else {
            // Clearing the string and stamping the time first means each probe below appends to a
            // fresh value. Even a failure result such as &connection=problem&network=problem is
            // reused for the next minute.
            ClassUtils.cachedConnection = "";
            ClassUtils.cachedConnectionTime = System.currentTimeMillis();
            try {
                // A type code of 1 is labelled wifi and any other code gsm; any exception from the
                // lookup records connection=problem instead.
                if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getType()
                        == 1) {
                    ClassUtils.cachedConnection = "&connected=wifi";
                } else {
                    ClassUtils.cachedConnection = "&connected=gsm";
                }
            } catch (Exception e) {
                ClassUtils.cachedConnection = ClassUtils.cachedConnection + "&connection=problem";
            }
            try {
                // The cases below group telephony network type codes into 2G, 3G and 4G labels; a
                // code not listed gives unknown and an exception gives problem. For example, wifi
                // plus code 13 yields &connected=wifi&network=4G.
                switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        ClassUtils.cachedConnection = ClassUtils.cachedConnection + "&network=2G";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        ClassUtils.cachedConnection = ClassUtils.cachedConnection + "&network=3G";
                        break;
                    case 13:
                        ClassUtils.cachedConnection = ClassUtils.cachedConnection + "&network=4G";
                        break;
                    default:
                        ClassUtils.cachedConnection = ClassUtils.cachedConnection + "&network=unknown";
                        break;
                }
            } catch (Exception e) {
                ClassUtils.cachedConnection = ClassUtils.cachedConnection + "&network=problem";
            }
            connectionInfo = ClassUtils.cachedConnection;
        }

        String language = Locale.getDefault().getDisplayLanguage();
        int deviceScore = DeviceScore.computeScore(SdkManager.getInstance().getContext());
        // URL-encoding turns quotes and other special characters in the log into percent escapes,
        // so the log cannot end its JSON string early.
        String encodedLog = URLEncoder.encode(log);

        // OsV, BuildTime and DeviceScore are written unquoted, ZoneId is always an empty string,
        // and Connection holds the ampersand-joined text built above.
        StringBuilder logRequest = new StringBuilder();
        logRequest.append("{")
                .append("\"User\":")
                .append("\"")
                .append(userId)
                .append("\",")
                .append("\"AppId\":")
                .append("\"")
                .append(appId)
                .append("\",")
                .append("\"AppV\":")
                .append("\"")
                .append(appVersion)
                .append("\",")
                .append("\"ZoneId\":")
                .append("\"")
                .append("")
                .append("\",")
                .append("\"Brand\":")
                .append("\"")
                .append(deviceBrand)
                .append("\",")
                .append("\"Model\":")
                .append("\"")
                .append(deviceModel)
                .append("\",")
                .append("\"OsV\":")
                .append(deviceOsVersion)
                .append(",")
                .append("\"Country\":")
                .append("\"")
                .append(countryName)
                .append("\",")
                .append("\"BuildTime\":")
                .append(buildTime)
                .append(",")
                .append("\"Cpu\":")
                .append("\"")
                .append(cpu)
                .append("\",")
                .append("\"Connection\":")
                .append("\"")
                .append(connectionInfo)
                .append("\",")
                .append("\"Language\":")
                .append("\"")
                .append(language)
                .append("\",")
                .append("\"DeviceScore\":")
                .append(deviceScore)
                .append(",")
                .append("\"LogType\":")
                .append("\"")
                .append(logType)
                .append("\",")
                .append("\"Log\":")
                .append("\"")
                .append(encodedLog)
                .append("\"}");

        // The whole JSON text goes out as the only element of the body array.
        String[] requestBodies = new String[1];
        requestBodies[0] = logRequest.toString();
        new ApiRequest<>(ApiRequest.RequestType.TEST_USER_DATA, "", new ListUtils()).send(requestBodies);
    }
}
