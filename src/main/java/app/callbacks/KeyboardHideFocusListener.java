/*
 * Hides the soft keyboard whenever the watched view gains focus, the reverse of the field
 * listeners that hide it when focus is lost. Nothing happens when focus is lost or when the
 * fragment's activity is unavailable.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import common.FragmentUtils;

public final class KeyboardHideFocusListener implements View.OnFocusChangeListener {
    public final DietProfileFragment fragment;

    public KeyboardHideFocusListener(DietProfileFragment dietProfileFragment) {
        this.fragment = dietProfileFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        DietProfileFragment dietProfileFragment = this.fragment;
        if (hasFocus) {
            Activity activity = dietProfileFragment.getActivity();
            boolean c = FragmentUtils.isUnavailable(activity);
            if (c) {
                return;
            }
            Object systemService = null;
            if (activity != null) {
                systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            // The window token comes from the activity's focused view, or from a new unattached
            // View, whose token is null, when nothing has focus.
            View currentFocus = activity.getCurrentFocus();
            inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                    .getWindowToken(), 0);
        }
    }
}
