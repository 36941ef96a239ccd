/*
 * Wraps AppsFlyerLib to report its SDK version and to read the AppsFlyer device id into
 * appsFlyerUid using PrineRelManager's context.
 */
package prinerel.adapters;

import app.ads.PrineRelLog;
import ads.PrineRelManager;

import com.appsflyer.AppsFlyerLib;

public final class AppsFlyerAdapter {
    public String appsFlyerUid;

    /**
     * Unlike fetchAppsFlyerUid, this method does not catch failures from AppsFlyerLib.
     */
    public static String getSdkVersion() {
        return AppsFlyerLib.getInstance().getSdkVersion();
    }

    /**
     * SDK debug logging follows PrineRel logging. Any Exception or Error leaves appsFlyerUid
     * unchanged.
     */
    public final void fetchAppsFlyerUid() {
        try {
            if (PrineRelLog.isLoggingEnabled()) {
                AppsFlyerLib.getInstance().setDebugLog(true);
            }
            this.appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(PrineRelManager.getInstance().getContext());
        } catch (Exception | Error e) {
        }
    }
}
