/*
 * Static entry points for the AppHarbr SDK through its PrineRel adapter: reporting the adapter
 * version and initialising the SDK with the key from TestSuiteRunner settings.
 */
package prinerel.adapters;

import ads.PrineRelManager;
import app.ads.TestSuiteRunner;

import com.appharbr.adapter.prinerel.AppHarbrPrinerelAdapter;
import com.appharbr.sdk.configuration.AHSdkConfiguration;
import com.appharbr.sdk.configuration.AHSdkDebug;
import com.appharbr.sdk.engine.listeners.OnAppHarbrInitializationCompleteListener;

import server.RemoteConfig;

public final class AppHarbrAdapter {
    public static String getAdapterVersion() {
        return AppHarbrPrinerelAdapter.INSTANCE.getAdapterVersion();
    }

    public static void initializeSdk() {
        RemoteConfig.RemoteSettings settings = TestSuiteRunner.getInstance().getSettings("no_need", false);
        // Null settings give an empty key.
        String str = settings != null ? settings.appHarbrKey : "";
        AHSdkConfiguration.Builder builder = new AHSdkConfiguration.Builder(str);
        // The debug configuration is turned on regardless of settings, and the completion listener
        // overrides nothing, so completion is not acted on here.
        AppHarbrPrinerelAdapter.INSTANCE.initializeSDK(PrineRelManager.getInstance().getContext(), builder.withDebugConfig(new AHSdkDebug(true)).build(), new OnAppHarbrInitializationCompleteListener() {
        });
    }
}
