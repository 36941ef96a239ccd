/*
 * Adjust v4 implementation of AdjustAdapter: reads the Adjust device id synchronously and saves it
 * as the PrineRel user id when it differs from the stored one.
 */
package prinerel.adapters;

import android.util.Log;

import app.ads.PrineRelLog;
import ads.PrineRelManager;
import ads.AnalyticsSettings;
import app.ads.AnomalyStore;

import com.adjust.sdk.Adjust;

import tracking.AdjustAdapter;

public final class AdjustV4Adapter implements AdjustAdapter {
    public String adid;

    @Override // tracking.AdjustAdapter
    public final void setAdjustUserId() {
        if (!PrineRelManager.getInstance().isConfigured()) {
            PrineRelLog.logWarning("PrineRel must be init with configuration before using", null);
            return;
        }
        fetchAdid();
        if (adid == null) {
            Log.w("PRINEREL_LOG", "Adjust user id is null");
            return;
        }
        // The stored value defaults to "", so the first non-null adid always counts as a change:
        // it is saved under KEY_ADJUST_USER_ID and userIdChanged is set. An unchanged adid leaves
        // both untouched.
        String storedAdid = AnomalyStore.getInstance().preferences.getString("KEY_ADJUST_USER_ID", "");
        if (adid.equals(storedAdid)) {
            return;
        }
        AnomalyStore.getInstance().putString("KEY_ADJUST_USER_ID", adid);
        AnalyticsSettings.getInstance().userIdChanged = true;
    }

    @Override // tracking.AdjustAdapter
    public final String getSdkVersion() {
        return Adjust.getSdkVersion();
    }

    /**
     * Reads the adid only while Adjust reports itself enabled; otherwise, or on an exception, adid
     * keeps its previous value, which may be null.
     */
    public final void fetchAdid() {
        try {
            if (Adjust.isEnabled()) {
                this.adid = Adjust.getAdid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // tracking.AdjustAdapter
    public final String getAdapterVersion() {
        return "PRINEREL_internal.1.0.0";
    }
}
