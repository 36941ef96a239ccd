/*
 * Adjust v5 implementation of AdjustAdapter: the adid arrives asynchronously through
 * OnAdidReadListener, and the same change check as in the v4 adapter decides whether to save it as
 * the PrineRel user id.
 */
package prinerel.adapters;

import android.util.Log;

import app.ads.PrineRelLog;
import ads.PrineRelManager;
import ads.AnalyticsSettings;
import app.ads.AnomalyStore;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnAdidReadListener;

import tracking.AdjustAdapter;

public class AdjustV5Adapter implements AdjustAdapter {
    public String adid;

    @Override // tracking.AdjustAdapter
    public final void setAdjustUserId() {
        Log.w("ADJUST", "v5 adapter setAdjustUserId");
        if (!PrineRelManager.getInstance().isConfigured()) {
            PrineRelLog.logWarning("PrineRel must be init with configuration before using", null);
        } else {
            // setAdjustUserId returns before this callback runs, so adid and KEY_ADJUST_USER_ID
            // are updated later; a null adid is logged and leaves both unchanged.
            Adjust.getAdid(new OnAdidReadListener() {
                @Override // com.adjust.sdk.OnAdidReadListener
                public void onAdidRead(String adid) {
                    AdjustV5Adapter.this.adid = adid;
                    if (AdjustV5Adapter.this.adid == null) {
                        Log.w("PRINEREL_LOG", "Adjust user id is null");
                        return;
                    }
                    // With the default "", the first non-null adid is always stored and sets
                    // userIdChanged; a repeat of the stored value changes nothing.
                    String storedAdid = AnomalyStore.getInstance().preferences.getString("KEY_ADJUST_USER_ID", "");
                    if (AdjustV5Adapter.this.adid.equals(storedAdid)) {
                        return;
                    }
                    AnomalyStore.getInstance().putString("KEY_ADJUST_USER_ID", AdjustV5Adapter.this.adid);
                    AnalyticsSettings.getInstance().userIdChanged = true;
                }
            });
        }
    }

    @Override // tracking.AdjustAdapter
    public final String getSdkVersion() {
        // Returns the constant "-" instead of querying Adjust.
        return "-";
    }

    @Override // tracking.AdjustAdapter
    public final String getAdapterVersion() {
        return "5.0.1.a49";
    }
}
