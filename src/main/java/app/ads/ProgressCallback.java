/*
 * Int-code callback bound to a PrineRelTestSuiteActivity that shows the text the activity's static
 * g derives from each code.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.widget.LinearLayout;

import app.callbacks2.IntCallback;

public final class ProgressCallback implements IntCallback {

    public final PrineRelTestSuiteActivity activity;

    public ProgressCallback(PrineRelTestSuiteActivity activity, LinearLayout progressLayout) {
        this.activity = activity;
    }

    @Override
    public void onCode(int code) {
        PrineRelTestSuiteActivity activity = this.activity;
        // n is enabled before the text is set, and K.b() runs last.
        activity.n.setEnabled(true);
        activity.E.setText(PrineRelTestSuiteActivity.g(activity, code));
        activity.K.b();
    }
}
