/*
 * Type 0 on a SettingsFragment opens a PremiumDialog listing four shortcuts. Each shortcut is a
 * PendingAction pairing a label string with a lambda that navigates the fragment's NavController
 * to one destination. Every other type, and any failed check, ignores the click. The lambdas run
 * only when an entry is chosen, so open checks the fragment again at that moment.
 */
package app.home.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment;
import java.util.Arrays;

import app.selnodex.dialog.PremiumDialog;

import selnodex.identity.PendingAction;

import common.FragmentUtils;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public ShortcutClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /** Each shortcut opens its module from the main navigation graph. */
    static void open(SettingsFragment fragment, int destination) {
        // When FragmentUtils reports the fragment invalid, the chosen shortcut is dropped and no
        // navigation happens.
        if (!FragmentUtils.isFragmentInvalid(fragment)) {
            androidx.navigation.fragment.NavHostFragment.Companion.findNavController(fragment).navigate(destination);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                if (!FragmentUtils.isActivityInvalid(settingsFragment.getActivity()) && (settingsFragment.getActivity() instanceof MainActivity)) {
                    FragmentActivity activity = settingsFragment.getActivity();
                    // The activity is read again after the checks; a null here ends the click
                    // without a dialog.
                    if (activity != null) {
                        PremiumDialog premiumDialog = new PremiumDialog(activity);
                        PendingAction[] actionArr = {new PendingAction(R.string.sub_shortcut_1_baby_heartbeat_monitor, () -> open(settingsFragment, R.id.nav_home_heartbeat)), new PendingAction(R.string.sub_shortcut_2_pregnancy_tracker, () -> open(settingsFragment, R.id.nav_pregnancy)), new PendingAction(R.string.sub_shortcut_3_heartrate_tracker, () -> open(settingsFragment, R.id.nav_heartbeat)), new PendingAction(R.string.sub_shortcut_4_baby_sounds, () -> open(settingsFragment, R.id.nav_babysounds))};
                        // premiumDialog only supplies the activity; the second dialog is the one
                        // given the items and shown.
                        PremiumDialog shortcutDialog = new PremiumDialog(premiumDialog.getActivity());
                        // A copy of length 4 takes all four entries, while another length would
                        // pad with nulls or drop shortcuts.
                        shortcutDialog.setMenuItems(Arrays.copyOf(actionArr, 4));
                        shortcutDialog.show();
                        return;
                    }
                    return;
                }
                return;
            // The week-page branch stands in app.fragment.listeners.WeekClickListener.
            default:
                return;
        }
    }
}
