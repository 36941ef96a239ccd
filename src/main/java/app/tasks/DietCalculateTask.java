/*
 * Runs the diet profile calculation only while the host activity is still usable, counting runs in
 * the shared DietHistoryHolder. The run that brings the counter to exactly 2 goes through
 * DietActivity's ad and hands the profile to a DialogDismissListener; every other run calculates
 * at once.
 */
package app.tasks;

import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.diet.activities.DietActivity;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import diet.DietHistoryHolder;
import app.callbacks.DialogDismissListener;
import common.FragmentUtils;

/**
 * The diet profile branch of UiActionTask (its case 3): calculates the profile, with the ad on the
 * second run.
 */
public final class DietCalculateTask implements Runnable {

    public final DietProfileFragment profile;

    public DietCalculateTask(DietProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void run() {
        DietProfileFragment profile = this.profile;
        // With the activity gone nothing happens, and the counter is not advanced either.
        if (!FragmentUtils.isActivityUnavailable(profile.getActivity())) {
            DietHistoryHolder holder = DietHistoryHolder.INSTANCE;
            if (holder != null) {
                holder.counter++;
            }
            // With no holder the counter cannot advance, so every run calculates directly.
            // Example: run 1 calculates, run 2 shows the ad, runs 3 and later calculate again.
            if (holder != null && holder.counter == 2) {
                if (profile.getActivity() instanceof DietActivity) {
                    FragmentActivity act =
                            profile.getActivity();
                    act.getClass();
                    ((DietActivity) act).showAdThenDismiss(
                            "calorie", Boolean.TRUE,
                            new DialogDismissListener(profile));
                } else {
                    // A host other than DietActivity skips the ad even on the second run.
                    profile.calculate();
                }
            } else {
                profile.calculate();
            }
        }
    }
}
