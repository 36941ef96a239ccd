/*
 * Clears a lone "0" from the diet profile weight field when the field gains focus, and hides the
 * soft keyboard when the field loses focus, unless the fragment's activity is unavailable. The
 * weight field is read through the fragment's binding on each event, so a binding that is gone is
 * skipped rather than kept.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentProfileBinding;
import common.FragmentUtils;

public final class WeightFieldFocusListener implements View.OnFocusChangeListener {
    public final DietProfileFragment fragment;

    public WeightFieldFocusListener(DietProfileFragment dietProfileFragment) {
        this.fragment = dietProfileFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        DietProfileFragment dietProfileFragment = this.fragment;
        Object systemService = null;
        if (hasFocus) {
            DietFragmentProfileBinding dietProfileBinding = dietProfileFragment.getBinding();
            // String.valueOf turns a null binding or null text into the text "null", so only a
            // field holding exactly "0" matches and is emptied before the user types.
            if (String.valueOf(dietProfileBinding != null ? dietProfileBinding.weightEdittext.getText() : null).equals("0")) {
                DietFragmentProfileBinding dietProfileBinding2 = dietProfileFragment.getBinding();
                if (dietProfileBinding2 != null) {
                    dietProfileBinding2.weightEdittext.setText("");
                }
            }
        }
        if (!hasFocus) {
            Activity activity = dietProfileFragment.getActivity();
            if (FragmentUtils.isUnavailable(activity)) {
                return;
            }
            if (activity != null) {
                systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            // When nothing has focus, a new unattached View stands in; its window token is null.
            View currentFocus = activity.getCurrentFocus();
            inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                    .getWindowToken(), 0);
        }
    }
}
