/*
 * Click listener that takes the activity from the held b_2 holder's field a, enables n, disables o
 * and then calls O() on J, in that order.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final prinerel.sdk.base.b_2 holder;

    public RetryClickListener(prinerel.sdk.base.b_2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PrineRelTestSuiteActivity activity = this.holder.a;
        activity.n.setEnabled(true);
        activity.o.setEnabled(false);
        activity.J.O();
    }
}
