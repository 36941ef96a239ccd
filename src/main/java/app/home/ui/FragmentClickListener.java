/*
 * Dispatches a click on the stored type, casting the fragment unchecked, so a type paired with the
 * wrong fragment class throws ClassCastException. Type 0 acts only when the HomeFragment's
 * activity is a MainActivity, and then gives showInterstitial a UiActionTask built with code 4.
 * Every other type gives the PrtTrackerFragment's runWithInterstitial a cb_2 built with code 3.
 */
package app.home.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.tasks.UiActionTask;

import com.applovin.impl.cb_2;
import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.fragments.HomeFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtTrackerFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                // A detached fragment has no activity, so this test fails and the click is
                // ignored.
                if (homeFragment.getActivity() instanceof MainActivity) {
                    homeFragment.showInterstitial(new UiActionTask(homeFragment, 4));
                    return;
                }
                return;
            default:
                PrtTrackerFragment prtTrackerFragment = (PrtTrackerFragment) this.fragment;
                prtTrackerFragment.runWithInterstitial(new cb_2(prtTrackerFragment, 3));
                return;
        }
    }
}
