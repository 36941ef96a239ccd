/*
 * Click listener that ignores the clicked view and calls the activity's i() on every click.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.view.View;

public final class TestSuiteClickListener2 implements View.OnClickListener
{
    public final PrineRelTestSuiteActivity activity;

    public TestSuiteClickListener2(PrineRelTestSuiteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.i();
    }
}
