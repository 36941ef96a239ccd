/*
 * Collects AppLovin MAX ad revenue. Once subscribe has registered the communicator subscriber on
 * the max_revenue_events topic, each revenue message becomes a JSON object string, which is
 * appended to a JSON array kept in AnomalyStore preferences and followed by a sendRevenue call
 * from the base RevenueTrackingAdapter. The message's country code is also cached on the store.
 * The subscribed flag, sendPeriod and sdkVersion are fields shared with the base class.
 */
package prinerel.adapters;

import android.os.BaseBundle;

import app.ads.PrineRelLog;
import ads.PrineRelManager;
import ads.AnalyticsSettings;
import app.ads.AnomalyStore;
import app.ads.TestSuiteRunner;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.sdk.AppLovinSdk;

import java.util.Locale;

import org.json.JSONArray;

import server.RemoteConfig;

import tracking.RevenueTrackingAdapter;

public final class AppLovinMaxRevenueAdapter extends RevenueTrackingAdapter {
    public final AppLovinCommunicatorSubscriber revenueSubscriber = new AppLovinCommunicatorSubscriber() {
        @Override
        // com.applovin.communicator.AppLovinCommunicatorSubscriber, com.applovin.communicator.AppLovinCommunicatorEntity
        public String getCommunicatorId() {
            return "amr_analytics";
        }

        @Override
        // com.applovin.communicator.AppLovinCommunicatorSubscriber
        public void onMessageReceived(AppLovinCommunicatorMessage appLovinCommunicatorMessage) {
            // Messages on any other topic are ignored.
            if ("max_revenue_events".equals(appLovinCommunicatorMessage.getTopic())) {
                PrineRelLog.logInfo("Applovin MAX Impression onMessageReceived revenue event");
                BaseBundle messageData = appLovinCommunicatorMessage.getMessageData();
                double revenue = messageData.getDouble("revenue");
                String countryCode = messageData.getString("country_code");
                String networkName = messageData.getString("network_name");
                String adUnitId = messageData.getString("max_ad_unit_id");
                String placementId = messageData.getString("third_party_ad_placement_id");
                String adFormat = messageData.getString("ad_format");
                messageData.getString("user_segment");
                // Integer division by 1000 drops the remainder, for example 123456 becomes 123.
                long timestamp = AnalyticsSettings.getInstance().getCurrentTime() / 1000;
                // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals,
                // so a revenue of 0.0012 appears as 0.001200.
                String event = String.format(Locale.ENGLISH, "{\"Network\":\"%s\",\"SourceZoneID\":\"%s\",\"AdSpaceID\":\"%s\",\"AdFormat\":\"%s\",\"Revenue\":%f,\"Date\":%d}", networkName, adUnitId, placementId, adFormat, Double.valueOf(revenue), Long.valueOf(timestamp));
                AnomalyStore store = AnomalyStore.getInstance();
                try {
                    if (countryCode != null) {
                        String storedCountry = store.countryCode;
                        // The country is written to preferences only when it differs from the
                        // cached value, so repeated impressions from one country cause a single
                        // write.
                        if (storedCountry == null || !storedCountry.equals(countryCode)) {
                            store.countryCode = countryCode;
                            store.putString("KEY_APPLOVIN_MAX_COUNTRY_DATA", countryCode);
                        }
                    }
                    // The counter defaults to 1, so when no counter is stored the key is
                    // KEY_APPLOVIN_MAX_REVENUE_DATA1.
                    String revenueKey = "KEY_APPLOVIN_MAX_REVENUE_DATA"
                            + store.preferences.getInt("KEY_APPLOVIN_MAX_INCREMENT_SYNONYM", 1);
                    // Starts from store.defaultRevenueData when nothing is stored. A stored string
                    // that is not a JSON array throws, and the event is dropped.
                    JSONArray events = new JSONArray(store.preferences.getString(revenueKey, store.defaultRevenueData));
                    events.put(event);
                    store.putString(revenueKey, events.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when storing the event failed.
                AppLovinMaxRevenueAdapter.this.sendRevenue();
            }
        }
    };

    @Override // tracking.RevenueTrackingAdapter
    public final void subscribe() {
        // Repeated calls do nothing after a successful subscription; if anything below throws
        // before subscribed is set, the next call tries again.
        if (subscribed) {
            return;
        }
        try {
            PrineRelLog.logInfo("Applovin MAX Revenue API subscribed ..!");
            RemoteConfig.RemoteSettings settings = TestSuiteRunner.getInstance().getSettings("no_need", false);
            // Without settings the period defaults to 15000.
            sendPeriod = settings != null ? settings.revenueSendPeriod : 15000;
            AppLovinCommunicator appLovinCommunicator = AppLovinCommunicator.getInstance(PrineRelManager.getInstance().getContext());
            AppLovinCommunicatorSubscriber appLovinCommunicatorSubscriber = this.revenueSubscriber;
            appLovinCommunicator.subscribe(appLovinCommunicatorSubscriber, "max_revenue_events");
            sdkVersion = AppLovinSdk.VERSION;
            subscribed = true;
            // Sends immediately rather than waiting for the first revenue message.
            sendRevenue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
