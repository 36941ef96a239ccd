/*
 * Cancel handler for an AlertDialog: it removes every child of the ViewGroup that is the parent of
 * activity.N, then dismisses the dialog it was built with.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

public final class CancelDialogListener implements DialogInterface.OnCancelListener
{
    public final PrineRelTestSuiteActivity activity;
    public final AlertDialog dialog;

    public CancelDialogListener(PrineRelTestSuiteActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
        // Fails with an exception if that parent is null or is not a ViewGroup.
        ViewGroup vg = ((ViewGroup) activity.N.getParent());
        vg.removeAllViews();
        dialog.dismiss();
    }
}
