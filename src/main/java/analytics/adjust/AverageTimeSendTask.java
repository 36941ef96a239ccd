/*
 * Sends a one-off Adjust event whose token is read from the remote config key
 * "average_time_in_app_id", with the cumulative revenue stored in the "setting" preferences as its
 * revenue. It then marks the send in those preferences and unregisters the shared lifecycle
 * callbacks from the application. The application and the callbacks come from static fields on
 * AdjustTracker, which must be set before the task runs.
 */
package analytics.adjust;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import remoteconfig.RemoteConfigHelper;

public final class AverageTimeSendTask implements Runnable {
    @Override
    public final void run() {
        String token;
        Context context = AdjustTracker.application;
        // Nothing runs, including unregistering the callbacks, unless AdjustTracker.application is
        // set and yields an application context.
        if ((context != null ? context.getApplicationContext() : null) != null) {
            token = RemoteConfigHelper.ConfigProvider.getValues().getString("average_time_in_app_id");

            Context context2 = AdjustTracker.application;
            Context applicationContext = null;
            if (context2 != null) {
                applicationContext = context2.getApplicationContext();
            }
            SharedPreferences sharedPreferences = null;
            if (applicationContext != null) {
                sharedPreferences = applicationContext.getSharedPreferences("setting", 0);
            }
            double cumulativeRevenueValue = 0.0;
            if (sharedPreferences != null) {
                // The revenue is stored as a float and widened to double. With no preferences or
                // no stored value it stays 0.0, so the event is still sent, with zero revenue.
                cumulativeRevenueValue = (double) sharedPreferences.getFloat("cumulative_revenue_value", 0.0F);
            }

            Context context3 = AdjustTracker.application;
            if (context3 != null) {
                Context context4 = context3.getApplicationContext();
                if (context4 != null) {
                    AdjustTracker.trackEventWithRevenue(context4, token, cumulativeRevenueValue);
                }
            }
            Context context5 = AdjustTracker.application;
            Context applicationContext5 = null;
            if (context5 != null) {
                applicationContext5 = context5.getApplicationContext();
            }
            SharedPreferences sharedPreferences2 = null;
            if (applicationContext5 != null) {
                sharedPreferences2 = applicationContext5.getSharedPreferences("setting", 0);
            }

            if (sharedPreferences2 != null) {
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                // This flag is written only after the event call returns, so a failure inside
                // trackEventWithRevenue leaves it unset.
                edit2.putBoolean("cumulative_revenue_value_app_average_time_send", true);
                edit2.apply();
            }
            Log.d("MYM_Adjust", "Average app token is send. Token=" + token + ", cumulativeRevenueValue=" + cumulativeRevenueValue);
            Application application = AdjustTracker.application;
            if (application != null) {
                // Removing AdjustTracker.lifecycleCallbacks stops them from receiving further
                // activity lifecycle events from this application.
                application.unregisterActivityLifecycleCallbacks(AdjustTracker.lifecycleCallbacks);
            }
        }
    }
}
