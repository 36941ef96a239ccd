/*
 * Drives the UMP consent steps that must finish before a ConfigResult is applied. The info-update
 * listeners and the form-dismiss listener all end in onConsentGathered, which records whether ads
 * may be requested, marks UMP ready, and either applies the config directly or hands it to the
 * configuration executor. ConsentFormDismissListener re-enters showConsentFormIfRequired for
 * retries, and retryCount lives here so those retries add up.
 */
package prinerel.adapters;

import android.app.Activity;
import android.util.Log;

import ads.PrineRelConfiguration;
import ads.PrineRelManager;
import app.ads.ConfigResult;
import app.ads.ConfigRunnable;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import prinerel.core.PrineRelConfigurationHolder;

/**
 * Runs UMP consent before the PrineRel config is applied. umpUnsuitable is set once canRequestAds
 * has thrown, and from then on UMP is skipped.
 */
public final class ConsentManager {
    public ConsentInformation consentInformation;
    public boolean umpUnsuitable;
    public int retryCount;

    public static void showConsentFormIfRequired(ConsentManager consentManager, final ConfigResult config) {
        // Skips the form and applies the config at once, marking UMP ready and completed as
        // onConsentGathered does, but without recording any consent value.
        if (consentManager.umpUnsuitable) {
            Log.e("PRINEREL_LOG", "UMP version is not suitable ..'");
            PrineRelManager.getInstance().markReady("UMP", false);
            PrineRelConfigurationHolder.getInstance().umpCompleted = true;
            config.config.applyConfig(config.json, config.fromCache);
            return;
        }
        // Prefers the activity held by PrineRelConfigurationHolder and falls back to
        // PrineRelManager's; one of them must be non-null.
        Activity activity = PrineRelConfigurationHolder.getInstance().currentActivity != null ? PrineRelConfigurationHolder.getInstance().currentActivity : PrineRelManager.getInstance().getActivity();
        Log.i("PRINEREL_LOG", "showConsentFormIfRequired " + activity.getLocalClassName());
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(consentManager, config));
    }

    public final void onConsentGathered(ConfigResult config) {
        boolean canRequestAds = canRequestAds();
        Log.i("PRINEREL_LOG", "UMP CMP Data Collected - canRequestAds: " + canRequestAds);
        PrineRelManager manager = PrineRelManager.getInstance();
        PrineRelConfiguration configuration = manager.config;
        if (configuration == null) {
            // With no configuration yet, the result is held in initState as 1 or 0; with a
            // configuration it goes to umpConsent as "1" or "0", and initState becomes -1.
            manager.initState = canRequestAds ? 1 : 0;
        } else {
            manager.initState = -1;
            configuration.umpConsent = canRequestAds ? "1" : "0";
        }
        boolean markReady = PrineRelManager.getInstance().markReady("UMP", false);
        PrineRelConfigurationHolder holder = PrineRelConfigurationHolder.getInstance();
        holder.umpCompleted = true;
        // The boolean from markReady picks the route: true applies the config on this thread, and
        // false runs checkInit and then queues a ConfigRunnable on the configuration's executor.
        if (markReady) {
            config.config.applyConfig(config.json, config.fromCache);
        } else {
            PrineRelManager initManager = PrineRelManager.getInstance();
            initManager.checkInit();
            initManager.config.executor.execute(new ConfigRunnable(config));
        }
    }

    /**
     * Errors as well as Exceptions are caught; either one yields false and sets umpUnsuitable,
     * which makes later showConsentFormIfRequired calls skip the form.
     */
    public final boolean canRequestAds() {
        try {
            return this.consentInformation.canRequestAds();
        } catch (Exception e) {
            this.umpUnsuitable = true;
            e.printStackTrace();
            return false;
        } catch (Error e2) {
            this.umpUnsuitable = true;
            e2.printStackTrace();
            return false;
        }
    }
}
