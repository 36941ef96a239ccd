/*
 * Recomputes the diet profile results whenever the watched dialog is dismissed, by calling
 * calculate on the fragment given at construction.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DietProfileFragment fragment;

    public DialogDismissListener(DietProfileFragment dietProfileFragment) {
        this.fragment = dietProfileFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DietProfileFragment dietProfileFragment = this.fragment;
        dietProfileFragment.calculate();
    }
}
