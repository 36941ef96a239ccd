/*
 * Cancel handler for a test suite dialog: it clears the parent view group of the activity's M
 * view, then dismisses the dialog.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

public final class TestSuiteCancelListener implements DialogInterface.OnCancelListener {
    public final PrineRelTestSuiteActivity activity;
    public final AlertDialog dialog;

    public TestSuiteCancelListener(PrineRelTestSuiteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ((ViewGroup) activity.M.getParent()).removeAllViews();
        dialog.dismiss();
    }
}
