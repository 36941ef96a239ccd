/*
 * Dispatches a click by a mode fixed at construction, casting the Object target to the type that
 * mode needs. Mode 0 hides the soft keyboard for a DietProfileFragment. Mode 1 forwards the target
 * and the view to ComponentWebView.a. Mode 2 opens a StartInputDialog from a PrtSettingsFragment,
 * and every other mode posts a runnable built from an ExitDialog to the clicked view.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.base.blur.ExitDialog;

import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtSettingsFragment;

import dialogs.StartInputDialog;

import java.util.Objects;

import listeners.StartInputListener;
import common.FragmentUtils;

public final class ModeClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Values above 2 and negative values all reach the ExitDialog branch.
     */
    public final int mode;

    public ModeClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DietProfileFragment fragment = (DietProfileFragment)target;
                Activity activity = fragment.getActivity();
                if (FragmentUtils.isActivityUnavailable(activity)) {
                    return;
                } else {
                    Object systemService;
                    if (activity != null) {
                        systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    } else {
                        systemService = null;
                    }
                    // getClass() throws NullPointerException when no input service was obtained.
                    systemService.getClass();
                    InputMethodManager inputManager = (InputMethodManager) systemService;
                    View currentFocus = activity.getCurrentFocus();
                    // A fresh View stands in when nothing has focus. Being detached, it gives a
                    // null window token.
                    if (currentFocus == null) {
                        currentFocus = new View(activity);
                    }
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                return;
            case 1:
                ComponentWebView.a((ComponentWebView)target, view);
                return;
            case 2:
                PrtSettingsFragment prtSettingsFragment = (PrtSettingsFragment)target;
                // Only the activity is checked here, while ModalClickListener's settings mode
                // checks the fragment and its context.
                if (FragmentUtils.isActivityUnavailable(prtSettingsFragment.getActivity())) {
                    return;
                } else {
                    // requireActivity throws IllegalStateException if the fragment has no
                    // activity. Each click builds a new dialog with a new StartInputListener.
                    new StartInputDialog(Objects.requireNonNull(prtSettingsFragment.requireActivity()), new StartInputListener()).show();
                }
                return;
            default:
                ExitDialog exitDialog = (ExitDialog)target;
                if (view != null) {
                    // Posted so it runs after the click finishes. With a null view, nothing runs.
                    view.post(new com.vungle.ads.internal.session.b_2(exitDialog, 2));
                }
                return;
        }
    }
}
