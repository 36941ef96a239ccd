/*
 * Waits on the bus for a result, then applies one experiment choice: the ids and tags captured at
 * construction are handed to AnalyticsSettings on the main thread. After applying, it unregisters
 * the observer in adapterRegistry and clears applyingExperiment.
 */
package app.ads;

import java.util.Observable;
import java.util.Observer;

public final class ExperimentApplyObserver implements Observer {
    public final String $experimentId;
    public final String $groupId;
    public final String[] $tags;
    public final String $variantId;
    public final PrineRelManager this$0;

    public ExperimentApplyObserver(PrineRelManager prineRelManager, String str, String str2, String str3, String[] strArr) {
        this.this$0 = prineRelManager;
        this.$experimentId = str;
        this.$groupId = str2;
        this.$variantId = str3;
        this.$tags = strArr;
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object obj) {
        // Only status 1 is acted on; any other value leaves applyingExperiment and adapterRegistry
        // unchanged. The payload must be an Object[] with an Integer first.
        int intValue = ((Integer) ((Object[]) obj)[0]).intValue();
        if (intValue == 1) {
            this.this$0.mainHandler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ExperimentApplyObserver observer = ExperimentApplyObserver.this;
                    AnalyticsSettings.getInstance().applyExperiment(observer.$experimentId, observer.$groupId, observer.$variantId, observer.$tags);
                    Observable observableBus = ObservableBus.INSTANCE;
                    PrineRelManager prineRelManager = observer.this$0;
                    observableBus.deleteObserver(prineRelManager.adapterRegistry);
                    prineRelManager.adapterRegistry = null;
                    prineRelManager.applyingExperiment = false;
                }
            });
        }
    }
}
