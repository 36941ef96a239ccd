/*
 * Click listener that forwards each click on the test suite screen to the activity's static c,
 * passing the activity it was built with.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.view.View;

public final class TestSuiteClickListener implements View.OnClickListener {
    public final PrineRelTestSuiteActivity $activity;

    public TestSuiteClickListener(PrineRelTestSuiteActivity prinerelTestSuiteActivity) {
        this.$activity = prinerelTestSuiteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrineRelTestSuiteActivity.c(this.$activity);
    }
}
