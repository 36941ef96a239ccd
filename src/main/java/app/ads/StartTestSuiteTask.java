/*
 * Runnable that opens PrineRelTestSuiteActivity from the manager's application context with a null
 * ZONE array. Unlike ConfigObserver, it leaves any bus registration alone.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.content.Intent;

public final class StartTestSuiteTask implements Runnable {
    public final PrineRelManager prinerelManager;

    public StartTestSuiteTask(PrineRelManager prinerelManager) {
        this.prinerelManager = prinerelManager;
    }

    @Override
    public void run() {
        PrineRelManager localHandle = prinerelManager;
        Intent intent = new Intent(localHandle.getContext(), PrineRelTestSuiteActivity.class);
        intent.putExtra("ZONE", (String[]) null);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localHandle.getContext().startActivity(intent);
    }
}
