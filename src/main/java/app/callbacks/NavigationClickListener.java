/*
 * Handles clicks in three modes set at construction, casting the shared Object target per mode.
 * Mode 0 hides the soft keyboard for a DietProfileFragment. Mode 1 reads the target's current
 * destination, fires the settings action only from the home screen and logs otherwise. Any other
 * mode toggles the first to-do list of a PrtTodoFragment between shown and gone, with a matching
 * icon. The last branch ends by falling out of the switch.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtTodoFragment;

import app.databinding.PrtTodoBinding;

import app.util.s0_2;

import common.FragmentUtils;

public final class NavigationClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Mode picks the branch, and values other than 0 and 1 all reach the to-do toggle.
     */
    public final int mode;

    public NavigationClickListener(Object target, int mode) {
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
                    // Throws NullPointerException here when no input service was obtained.
                    systemService.getClass();
                    InputMethodManager inputManager = (InputMethodManager) systemService;
                    View currentFocus = activity.getCurrentFocus();
                    // With nothing focused, a new detached View is used, and its window token is
                    // null.
                    if (currentFocus == null) {
                        currentFocus = new View(activity);
                    }
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                return;
            case 1:
                f8.z_2 navController = (f8.z_2)target;

                // getClass() throws on a null target before any field is read.
                navController.getClass();
                // A null result from b.f() sends control to the log branch.
                s0_2 current_destination = navController.b.f();
                // Navigate to settings only while the home screen is the current destination
                if (current_destination != null && current_destination.b.e == R.id.homeFragment) {
                    // The action id is passed to c with two null arguments, and no result is read.
                    navController.c(R.id.action_homeFragment_to_settingFragment, null, null);
                } else {
                    // Logs at info level under the tag MYM_Navigation, and no navigation happens
                    // in this case.
                    Log.i("MYM_Navigation", "Not Current: Please check current destination id 2131362435 and action id 2131361870");
                }
                return;
            default:
                PrtTodoFragment prtTodoFragment = (PrtTodoFragment)target;
                PrtTodoBinding binding = prtTodoFragment.binding;
                // A hidden list is opened with the close icon, and a shown one
                // is hidden with the open icon. With a null binding the else branch runs, and
                // every step there is skipped.
                if (binding != null && binding.firstListLayout.getVisibility() != View.VISIBLE) {
                    // binding is read from the fragment again before each write, so each step has
                    // its own null check.
                    binding = prtTodoFragment.binding;
                    if (binding != null) {
                        binding.firstToggleIcon.setImageResource(R.drawable.prt_ic_list_close);
                    }
                    binding = prtTodoFragment.binding;
                    if (binding != null) {
                        // When opening, the close icon is set first and the list is shown second.
                        binding.firstListLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding = prtTodoFragment.binding;
                    if (binding != null) {
                        // INVISIBLE also counts as not VISIBLE, so such a list takes the opening
                        // branch, not this one. Only a VISIBLE list, or a null binding, reaches
                        // here.
                        binding.firstToggleIcon.setImageResource(R.drawable.prt_ic_list_open);
                    }
                    binding = prtTodoFragment.binding;
                    if (binding != null) {
                        binding.firstListLayout.setVisibility(View.GONE);
                    }
                }
        }
    }
}
