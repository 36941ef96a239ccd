/*
 * Click handler that removes every child of the parent of the activity's M view and then dismisses
 * the dialog it was built with.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class DismissClickListener implements View.OnClickListener {

    public final PrineRelTestSuiteActivity activity;
    public final AlertDialog dialog;

    public DismissClickListener(PrineRelTestSuiteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PrineRelTestSuiteActivity activity = this.activity;
        // The parent must be a ViewGroup or the cast throws ClassCastException; a null parent
        // throws NullPointerException, and in both cases the dialog is never dismissed.
        ViewParent parent = activity.M.getParent();
        ((ViewGroup) parent).removeAllViews();
        this.dialog.dismiss();
    }
}
