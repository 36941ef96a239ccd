/*
 * Click listener with three behaviors chosen by a mode fixed at construction, casting the target
 * per mode. Mode 0 hides the soft keyboard for a DietProfileFragment. Mode 1 toggles the second
 * to-do list of a PrtTodoFragment and its icon. Any other mode handles an AnalyzeDialog: it clears
 * the heart rate fragment's active dialog, launches a GotoBackCoroutine through launchWhenResumed,
 * and posts a runnable built from the dialog to the clicked view.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.applovin.impl.xa_2;
import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRProcessFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtTodoFragment;

import app.databinding.PrtTodoBinding;
import app.dialogs.AnalyzeDialog;
import app.ui.effects.LifecycleExtensionsKt;
import heartrate.GotoBackCoroutine;
import common.FragmentUtils;

public final class PrtTodoClickListener implements View.OnClickListener {

    /**
     * A target whose type does not match the mode's cast throws ClassCastException on click, not
     * at construction.
     */
    public final View.OnCreateContextMenuListener target;
    public final int mode;

    public PrtTodoClickListener(View.OnCreateContextMenuListener target, int mode) {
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
                    // getClass() throws NullPointerException when the input service is missing.
                    systemService.getClass();
                    InputMethodManager inputManager = (InputMethodManager)systemService;
                    View currentFocus = activity.getCurrentFocus();
                    // With no focused view, a new detached View supplies the window token, which
                    // is then null.
                    if (currentFocus == null) {
                        currentFocus = new View(activity);
                    }
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                return;
            case 1:
                PrtTodoFragment prtTodoFragment = (PrtTodoFragment)target;

                PrtTodoBinding binding = prtTodoFragment.binding;
                // Hidden or gone means open it with the close icon. Visible, or a null binding,
                // goes to the else branch.
                if(binding != null && binding.secondListLayout.getVisibility() != View.VISIBLE) {
                    // binding is re-read before each write, so each step checks it on its own.
                    binding = prtTodoFragment.binding;
                    if (binding != null) {
                        binding.secondToggleIcon.setImageResource(R.drawable.prt_ic_list_close);
                    }
                    binding = prtTodoFragment.binding;
                    if (binding != null) {
                        // Example: an INVISIBLE list is not VISIBLE, so it is shown here with the
                        // close icon.
                        binding.secondListLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding = prtTodoFragment.binding;
                    if (binding != null) {
                        binding.secondToggleIcon.setImageResource(R.drawable.prt_ic_list_open);
                    }
                    binding = prtTodoFragment.binding;
                    if (binding != null) {
                        // Only a VISIBLE list, or a null binding, reaches this branch.
                        binding.secondListLayout.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                AnalyzeDialog dialog = (AnalyzeDialog)target;

                // The heart rate fragment is reached through the dialog's listener field.
                HRProcessFragment hrProcessFragment = dialog.listener.heartRateFragment;

                // activeDialog is cleared before the coroutine is launched.
                hrProcessFragment.activeDialog = null;
                // launchWhenResumed receives the fragment and a GotoBackCoroutine built from it
                // and null.
                LifecycleExtensionsKt.launchWhenResumed(hrProcessFragment, new GotoBackCoroutine(hrProcessFragment, null));
                if (view != null) {
                    // Posted to run after this click ends. With a null view the dialog runnable is
                    // skipped, but the fragment changes above have already happened.
                    view.post(new xa_2(dialog, 2));
                }
        }
    }
}
