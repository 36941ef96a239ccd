package app.home.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.db_2;
import com.applovin.impl.pb_2;
import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtHomeFragment;

import commands.FragmentCommand;

import app.databinding.ViewPagerBinding;

import handlers.FragmentHandler;

import java.util.Arrays;

import app.selnodex.dialog.PremiumDialog;

import selnodex.identity.PendingAction;

import common.FragmentUtils;

import app.fragment.listeners.PregnancyWeekFragment;

public final class ShortcutClickListener implements View.OnClickListener {
    /**
     * Type 0 expects a SettingsFragment and any other value a PregnancyWeekFragment; a mismatch
     * throws ClassCastException.
     */
    public final int type;
    public final Fragment fragment;

    public ShortcutClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                // Shortcuts open only from a valid MainActivity; otherwise the click does nothing.
                if (!FragmentUtils.isActivityInvalid(settingsFragment.getActivity()) && (settingsFragment.getActivity() instanceof MainActivity)) {
                    FragmentActivity activity = settingsFragment.getActivity();
                    if (activity != null) {
                        PremiumDialog premiumDialog = new PremiumDialog(activity);
                        // Four actions in a fixed display order, each labelled by its string
                        // resource. copyOf with length 4 copies all of them.
                        PendingAction[] actionArr = {new PendingAction(R.string.sub_shortcut_1_baby_heartbeat_monitor, new FragmentCommand(settingsFragment, 3)), new PendingAction(R.string.sub_shortcut_2_pregnancy_tracker, new pb_2(settingsFragment, 4)), new PendingAction(R.string.sub_shortcut_3_heartrate_tracker, new db_2(settingsFragment, 1)), new PendingAction(R.string.sub_shortcut_4_baby_sounds, new FragmentHandler(settingsFragment, 1))};
                        // The dialog that is shown is a second one, built from premiumDialog's
                        // activity and given the menu items.
                        PremiumDialog shortcutDialog = new PremiumDialog(premiumDialog.activity);
                        shortcutDialog.menuItems = Arrays.copyOf(actionArr, 4);
                        shortcutDialog.show();
                        return;
                    }
                    return;
                }
                return;
            default:
                PregnancyWeekFragment pregnancyWeekFragment = (PregnancyWeekFragment) this.fragment;
                // requireParentFragment throws if the fragment is not nested. Only a
                // PrtHomeFragment parent gets its pager moved.
                Fragment parentFragment = pregnancyWeekFragment.requireParentFragment();
                if (parentFragment instanceof PrtHomeFragment) {
                    PrtHomeFragment prtHomeFragment = (PrtHomeFragment) parentFragment;
                    int targetWeek = pregnancyWeekFragment.weekNumber;
                    // Skips when the parent is invalid, has no context, or has lost its binding.
                    if (!FragmentUtils.isFragmentInvalid(prtHomeFragment) && prtHomeFragment.getContext() != null) {
                        ViewPagerBinding viewPagerBinding = prtHomeFragment.binding;
                        if (viewPagerBinding != null) {
                            // the pager's page index is the week number minus two
                            viewPagerBinding.viewPager.b(targetWeek - 2, false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
