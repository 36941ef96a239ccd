/*
 * Bus observer that opens PrineRelTestSuiteActivity when an event with code 1 arrives. It then
 * unregisters itself from ObservableBus and clears the manager's reference, so later bus events no
 * longer reach it.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.content.Intent;

import java.util.Observable;
import java.util.Observer;

public final class ConfigObserver implements Observer {

    public final PrineRelManager manager;

    public ConfigObserver(PrineRelManager manager) { this.manager = manager; }

    @Override
    public void update(Observable o, Object arg) {
        // The argument must be an Object[] whose first element is an Integer; any code other than
        // 1 returns without effect.
        if (((Integer) ((Object[]) arg)[0] != 1)) {
            return;
        }
        // The activity start is posted to the manager's main-looper handler rather than run on the
        // notifying thread.
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PrineRelManager localHandle = manager;
                Intent intent = new Intent(localHandle.getContext(), PrineRelTestSuiteActivity.class);
                intent.putExtra("ZONE", (String[]) null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localHandle.getContext().startActivity(intent);
                ObservableBus.INSTANCE.deleteObserver(localHandle.configObserver);
                localHandle.configObserver = null;
            }
        });
    }
}
