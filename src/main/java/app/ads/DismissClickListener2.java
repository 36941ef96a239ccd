/*
 * Click handler that clears the ViewGroup parent of activity.N and dismisses the given dialog. It
 * fails with an exception if that parent is null or is not a ViewGroup.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

public final class DismissClickListener2 implements View.OnClickListener
{
    public final PrineRelTestSuiteActivity activity;
    public final AlertDialog dialog;

    public DismissClickListener2(PrineRelTestSuiteActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        ViewGroup vg = ((ViewGroup) activity.N.getParent());
        vg.removeAllViews();
        dialog.dismiss();
    }
}
