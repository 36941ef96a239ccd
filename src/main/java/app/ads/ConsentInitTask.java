/*
 * Runs one consent and remote-config start-up pass from a JSON config. It builds a RemoteConfig,
 * stores it on the SdkInitializer, and copies its analytics flag into the tracker, the preferences
 * and the initializer. It then resolves the ConsentManager shared on AdapterManager, creating one
 * only when the SDK is initialized, UMP is allowed and the UMP class is present. With a handler
 * and an activity, it asks UMP for a consent info update whose listeners report to a
 * ConsentCallback. Otherwise it marks UMP not ready, flags consent as skipped and calls
 * onNoConsent. Last, it either marks remote config not ready or starts a remote config request.
 */
package app.ads;

import ads.server.RemoteConfig;
import prinerel.adapters.AdapterManager;
import prinerel.adapters.ConsentFailureListener;
import prinerel.adapters.ConsentManager;
import prinerel.adapters.ConsentSuccessListener;
import app.core.ConfigurationHolder;
import app.network.ApiRequest;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import org.json.JSONObject;

public final class ConsentInitTask implements Runnable {

    public final SdkInitializer manager;
    public final JSONObject config;
    /**
     * Passed unchanged to ConsentCallback and onNoConsent; run itself never branches on it.
     */
    public final boolean cached;

    public ConsentInitTask(SdkInitializer manager, JSONObject config, boolean cached) {
        this.manager = manager;
        this.config = config;
        this.cached = cached;
    }

    @Override
    public final void run() {
        RemoteConfig remoteConfig = new RemoteConfig(config);
        manager.remoteConfig = remoteConfig;
        // An exception from reading settings or writing the preference is printed and swallowed,
        // so the consent steps below still run, though analytics state may be only partly updated.
        try {
            if (remoteConfig.getSettings().analyticsEnabled) {
                AnalyticsTracker.getInstance().analyticsDisabled = false;
                PreferenceStore.getInstance().putBoolean("KEY_ANALYTICS_DISABLED", false);
                manager.analyticsEnabled = true;
            } else {
                // manager.analyticsEnabled is set back to false here, so an earlier true
                // value does not stay.
                AnalyticsTracker.getInstance().analyticsDisabled = true;
                PreferenceStore.getInstance().putBoolean("KEY_ANALYTICS_DISABLED", true);
                manager.analyticsEnabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resolve the UMP consent manager, creating it once if the UMP library is present
        AdapterManager adapterManager = AdapterManager.getInstance();
        ConsentManager cmpHandler = adapterManager.consentManager;
        // Entered only while no handler exists and the adapter manager is not disabled; once
        // disabled, later runs skip creation and reach the no-consent path.
        if (cmpHandler == null && !adapterManager.disabled) {
            if (!SdkManager.getInstance().isInitialized()) {
                Log.w("PRINEREL_LOG", "PrineRel must be init with configuration before using");
                cmpHandler = null;
            } else if (SdkInitializer.isUmpEnabled() && !SdkManager.getInstance().umpDisabled) {
                if (adapterManager.consentManager == null) {
                    try {
                        // Looking the class up by name lets this run without the UMP library; when
                        // it is absent, disabled is set so later runs do not retry.
                        if (ClassUtils.isClassAvailable("com.google.android.ump.UserMessagingPlatform")) {
                            ConsentManager consentManager = new ConsentManager();
                            consentManager.state = 0;
                            consentManager.finished = false;
                            adapterManager.consentManager = consentManager;
                        } else {
                            Log.w("PRINEREL_LOG", "CMP UMP class not found ..!");
                            adapterManager.disabled = true;
                        }
                    } catch (Exception e) {
                        adapterManager.disabled = true;
                        e.printStackTrace();
                    }
                }
                cmpHandler = adapterManager.consentManager;
            } else {
                Log.w("PRINEREL_LOG", "UMP initialization disabled ..!");
                adapterManager.disabled = true;
                cmpHandler = null;
            }
        }

        // Stays false when no handler was resolved, which sends control to the no-consent branch
        // below.
        boolean consentEnabled = false;

        if (cmpHandler != null) {
            // Set as soon as a handler exists, so the no-consent branch below does not call
            // onNoConsent a second time when the missing-activity path here has already done so.
            consentEnabled = true;

            ConsentCallback callback = new ConsentCallback(manager, config, cached);

            Activity activity;
            // An activity set on the configuration holder wins over the one SdkManager returns.
            if (ConfigurationHolder.getInstance().activity != null) {
                activity = ConfigurationHolder.getInstance().activity;
            } else {
                activity = SdkManager.getInstance().getActivity();
            }

            if (activity == null) {
                Log.e("PRINEREL_LOG", "UMP can not be initialized without Activity, set PrineRelConfiguration.Builder Activity first ..!");
                SdkManager.getInstance().markReady("UMP", false);

                ConfigurationHolder.getInstance().consentSkipped = true;
                manager.onNoConsent(config, cached);

            } else {

                // Default request parameters; the outcome arrives through the success or failure
                // listener, both bound to the same handler and callback.
                ConsentRequestParameters paramsBuilder = new ConsentRequestParameters.Builder().build();
                (cmpHandler.consentInformation = UserMessagingPlatform.getConsentInformation(activity)).requestConsentInfoUpdate(activity, paramsBuilder,
                        new ConsentSuccessListener(cmpHandler, callback),
                        new ConsentFailureListener(cmpHandler, callback));

                // Checked straight after the request is issued, not from its listeners; when true,
                // onConsentGathered is called with the same callback right away.
                if (cmpHandler.canRequestAds()) {
                    cmpHandler.onConsentGathered(callback);
                }

            }

        }

        if (!consentEnabled) {

            SdkManager.getInstance().markReady("UMP", false);

            ConfigurationHolder.getInstance().consentSkipped = true;
            manager.onNoConsent(config, cached);
        }

        // A version of zero or below, e.g. 0, logs the value and marks remote config not ready
        // without sending any request.
        if (manager.getRemoteConfigVersion() <= 0) {

            Log.w("PRINEREL_LOG", "Remote Config Version : " + manager.getRemoteConfigVersion());
            SdkManager.getInstance().markReady("REMOTE_CONFIG", false);
        } else {
            // The returned instance is discarded; the call only obtains the singleton before the
            // second check.
            RemoteConfigSource.getInstance();
            // A second version check, on SdkManager's config rather than the initializer; only a
            // positive value sends the REMOTE_CONFIG request, answered through
            // RemoteConfigListener.
            if (SdkManager.getInstance().config.getRemoteConfigVersion() <= 0) {
                SdkLog.logWarning("Remote Config onReady", null);
                SdkManager.getInstance().markReady("REMOTE_CONFIG", false);
            } else {
                new ApiRequest<>(ApiRequest.RequestType.REMOTE_CONFIG, "", new RemoteConfigListener()).execute("");
            }
        }
    }
}
