/*
 * Click listener for the test suite screen that handles a click like the device back button, by
 * calling the activity's onBackPressed.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final PrineRelTestSuiteActivity $activity;

    public BackClickListener(PrineRelTestSuiteActivity prinerelTestSuiteActivity) {
        this.$activity = prinerelTestSuiteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.$activity.onBackPressed();
    }
}
