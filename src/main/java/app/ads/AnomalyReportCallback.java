/*
 * Receives the result of sending an anomaly report. Both outcomes are logged, and both clear
 * ConfigHolder's enabled flag.
 */
package app.ads;

import org.json.JSONObject;

import app.callbacks2.Callback;

public final class AnomalyReportCallback implements Callback {
    public final ConfigHolder this$0;

    public AnomalyReportCallback(ConfigHolder configHolder) {
        this.this$0 = configHolder;
    }

    @Override // app.callbacks2.Callback
    public final void onError(String str, Exception exc) {
        // A null exception is logged as ex null instead of being dereferenced.
        Logger2.error(StringHelper.concat3("sendAnomalyReport : ", str, " ").append(exc != null ? exc.getMessage() : "ex null").toString(), null);
        this.this$0.enabled = false;
    }

    @Override // app.callbacks2.Callback
    public final void onSuccess(Object obj) {
        // Success results must be a JSONObject; otherwise the cast throws before the flag is
        // cleared.
        JSONObject jSONObject = (JSONObject) obj;
        Logger2.info("PrineRelAnomalyReportResponse:" + jSONObject.toString());
        this.this$0.enabled = false;
    }
}
