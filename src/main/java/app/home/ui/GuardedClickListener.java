/*
 * Routes a home-screen click either straight to onNotAllowed or through MainActivity's companion
 * screen first. An invalid host activity, a host that isn't MainActivity, or a fragment past its
 * first load runs onNotAllowed at once. On first load the screen is shown under screenName with a
 * DismissFlagListener, which clears the flag and then runs onNotAllowed, so the action follows the
 * screen and later clicks skip it.
 */
package app.home.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.fragments.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import common.FragmentUtils;

public final class GuardedClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Function0<Unit> onNotAllowed;
    public final String screenName;

    public GuardedClickListener(HomeFragment fragment, Function0<Unit> onNotAllowed, String screenName) {
        this.fragment = fragment;
        this.onNotAllowed = onNotAllowed;
        this.screenName = screenName;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        if (FragmentUtils.isActivityInvalid(homeFragment.getActivity())) {
            this.onNotAllowed.invoke();
            return;
        }
        if (!(homeFragment.getActivity() instanceof MainActivity)) {
            this.onNotAllowed.invoke();
            return;
        }
        if (homeFragment.isFirstLoad()) {
            FragmentActivity activity = homeFragment.getActivity();
            // If the activity is null by this point, nothing runs, not even onNotAllowed.
            if (activity != null) {
                DismissFlagListener dismissListener = new DismissFlagListener(homeFragment, this.onNotAllowed);
                MainActivity.Companion.show(activity, this.screenName, false, null, dismissListener);
            }
        } else {
            this.onNotAllowed.invoke();
        }
    }
}
