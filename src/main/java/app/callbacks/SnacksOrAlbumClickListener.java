/*
 * Handles two clicks chosen by kind: kind 0 opens the meal search for snacks on a
 * DietMealsFragment, and any other kind asks a PrtCreateAlbumFragment's image picker helper to
 * launch its intent. The fragment is cast to the type the kind expects. The picker starts only
 * while the fragment's activity is available and non-null.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietMealsFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtCreateAlbumFragment;
import diet.preferences.MealType;
import common.FragmentUtils;

public final class SnacksOrAlbumClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public SnacksOrAlbumClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((DietMealsFragment) this.fragment).navigateToSearch(MealType.SNACKS);

                return;
            default:
                PrtCreateAlbumFragment fragment = (PrtCreateAlbumFragment) this.fragment;
                if (!FragmentUtils.isUnavailable(fragment.getActivity())) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        fragment.imagePickerHelper.launchIntent(activity);
                    }
                }
        }
    }
}
