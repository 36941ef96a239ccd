/*
 * Hides the soft keyboard when a view on the profile screen is clicked. It asks FragmentUtils
 * whether the fragment's activity is unavailable. If not, it takes the input method service from
 * that activity and hides the keyboard from the window of the currently focused view.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import common.FragmentUtils;

public final class DietProfileKeyboardClickListener implements View.OnClickListener {

    public final DietProfileFragment fragment;

    public DietProfileKeyboardClickListener(DietProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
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
            // getClass() throws NullPointerException if no input service was obtained.
            systemService.getClass();
            InputMethodManager inputManager = (InputMethodManager)systemService;
            View currentFocus = activity.getCurrentFocus();
            // With nothing focused, a new View stands in so a window token can still be read.
            // Being detached, that View yields a null token.
            if (currentFocus == null) {
                currentFocus = new View(activity);
            }
            // Flag 0 asks for no special hide behavior.
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
