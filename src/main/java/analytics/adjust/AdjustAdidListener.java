/*
 * Runs when Adjust reports its advertising ID. It passes the held activity's AppLovin SDK settings
 * to a second ID listener. On the first run only, tracked by a flag in the "setting" preferences,
 * it clears that flag and sends a one-time Adjust event with no revenue. The flag is cleared
 * before the event is sent, so later calls skip the event.
 */
package analytics.adjust;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnAdidReadListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import app.events2.ActivityRef;
import app.events2.AdidReadListener;

public final class AdjustAdidListener implements OnAdidReadListener {
    public final ActivityRef activityHolder;
    public final boolean enabled;

    public AdjustAdidListener(ActivityRef activityHolder, boolean enabled) {
        this.activityHolder = activityHolder;
        this.enabled = enabled;
    }

    @Override
    public final void onAdidRead(String adid) {
        Log.d("MYM_Adjust", "Adjust init completed.");
        Context activity = this.activityHolder.activity;
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(activity).getSettings();
        // Requests the ID again through a listener built around the AppLovin settings. What that
        // listener does with the ID lies in AdidReadListener.
        OnAdidReadListener listener = new AdidReadListener(settings);
        Adjust.getAdid(listener);

        String prefsName = "setting";
        SharedPreferences sharedPreferences = activity.getSharedPreferences(prefsName, 0);
        // The flag defaults to true when absent, so a fresh install counts as the first open.
        if (sharedPreferences != null && sharedPreferences.getBoolean("first_open_for_adjust", true) == (true)) {
            SharedPreferences sharedPreferences2 = activity.getSharedPreferences(prefsName, 0);
            if (sharedPreferences2 != null) {
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putBoolean("first_open_for_adjust", false);
                edit2.apply();
            }

            String event = "ADJUST_EVENT_TOKEN";
            AdjustTracker.trackEventWithRevenue(activity, event, null);
        }

        // The enabled field is only reported here and does not change what the callback does.
        Log.d("MYM_Adjust", "Adjust enabled:" + this.enabled + ", AdId: " + adid);
    }
}
