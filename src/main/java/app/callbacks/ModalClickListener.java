/*
 * Click listener whose behavior is chosen by a mode fixed at construction, with the target cast to
 * a different type per mode. Mode 0 hides the soft keyboard for a DietProfileFragment. Mode 1
 * navigates from a PrtSettingsFragment toward the birth type screen. Any other mode treats the
 * target as an ExitDialog and posts a runnable built from it to the clicked view.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.navigation.fragment.NavHostFragment;

import app.base.blur.ExitDialog;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtSettingsFragment;

import navigation.NavigationUtils;
import common.FragmentUtils;

public final class ModalClickListener implements View.OnClickListener {

    /**
     * A target whose type does not match the mode's cast throws ClassCastException on click, not
     * at construction.
     */
    public final View.OnCreateContextMenuListener target;
    public final int mode;

    public ModalClickListener(View.OnCreateContextMenuListener target, int mode) {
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
                    // With nothing focused, a new detached View stands in, and its window token is
                    // null.
                    if (currentFocus == null) {
                        currentFocus = new View(activity);
                    }
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                return;
            case 1:
                PrtSettingsFragment prtSettingsFragment = (PrtSettingsFragment)target;
                // Navigation is skipped when FragmentUtils reports the fragment unavailable or
                // when it has no context.
                if (FragmentUtils.isFragmentUnavailable(prtSettingsFragment) || prtSettingsFragment.getContext() == null) {
                    return;
                } else {
                    // navigateSafely is passed the fragment's NavController, the action id toward
                    // the birth type screen and the settings destination id.
                    NavigationUtils.navigateSafely(NavHostFragment.Companion.findNavController(prtSettingsFragment), R.id.prt_settings_to_birth_type, R.id.nav_prt_settings);
                }
                return;
            default:
                ExitDialog exitDialog = (ExitDialog)target;
                if (view != null) {
                    // The runnable joins the view's message queue, so it runs after this click
                    // returns. With a null view, nothing is posted.
                    view.post(new com.applovin.impl.adview.w_2(exitDialog, 3));
                }
                return;
        }
    }
}
