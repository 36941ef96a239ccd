/*
 * When Adjust reports its device id, sets that id as the AppLovin user identifier and then hands
 * it to a FirebaseAnalytics instance shared through AnalyticsHolder, creating that instance on
 * first use from the Firebase app context.
 */
package app.events2;

import analytics.AnalyticsHolder;

import com.adjust.sdk.OnAdidReadListener;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.firebase.analytics.FirebaseAnalytics;

import firebase.FirebaseAppInstance;

public final class AdidReadListener implements OnAdidReadListener {

    public final AppLovinSdkSettings settings;

    public AdidReadListener(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onAdidRead(String id) {
        AppLovinSdkSettings settings = this.settings;
        settings.setUserIdentifier(id);
        // Lazily create the shared analytics instance
        if (AnalyticsHolder.instance == null) {
            synchronized (AnalyticsHolder.lock) {
                // Checked again under the lock so two threads that both saw null build only one
                // instance.
                if (AnalyticsHolder.instance == null) {
                    FirebaseAppInstance app = FirebaseAppInstance.getInstance();
                    app.ensureNotDeleted();
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context);
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsHolder.instance;
        analytics.a.zzo(id);
    }
}
