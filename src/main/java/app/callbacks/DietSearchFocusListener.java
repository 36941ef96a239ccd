/*
 * Opens the soft keyboard for whichever view holds focus inside the watched view when that view
 * gains focus. Losing focus does nothing.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietSearchFragment;

public final class DietSearchFocusListener implements View.OnFocusChangeListener {

    public final DietSearchFragment searchFragment;

    public DietSearchFocusListener(DietSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        if (focus) {
            View targetView = view.findFocus();
            // findFocus returns null when no view holds focus. getClass() then throws
            // NullPointerException.
            targetView.getClass();
            InputMethodManager inputManager = null;
            Context context = searchFragment.getContext();
            if (context != null) {
                // inputManager stays null without a context, and the getClass() check below then
                // throws.
                inputManager = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputManager.getClass();
            inputManager.showSoftInput(targetView, 0);
        }
    }
}
