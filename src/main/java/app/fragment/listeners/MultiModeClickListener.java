/*
 * Click handler with two modes over a target typed as View.OnCreateContextMenuListener, which both
 * Fragment and Dialog implement. Mode 0 opens the create-album screen from PrtPhotosFragment; any
 * other mode closes the app from ExitDialog, optionally behind an exit interstitial, schedules a
 * thanks dialog and dismisses the exit dialog.
 */
package app.fragment.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtPhotosFragment;

import ads.interstitial.InterstitialManager;
import ads.interstitial.ThanksDialogShower;
import app.base.blur.ExitDialog;
import remoteconfig.RemoteConfigHelper;
import listeners.ExitDialogListener;
import navigation.NavigationUtils;
import common.FragmentUtils;

public final class MultiModeClickListener implements View.OnClickListener {

    public final int mode;
    public final View.OnCreateContextMenuListener target;

    public MultiModeClickListener(View.OnCreateContextMenuListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                Fragment fragment = (PrtPhotosFragment) this.target;
                // Navigation is skipped when the fragment is no longer usable or has no context.
                if (!FragmentUtils.isFragmentInvalid(fragment) && fragment.getContext() != null) {
                    NavigationUtils.navigate(NavHostFragment.Companion.findNavController(fragment),
                            R.id.prt_photos_to_create_album, R.id.nav_prt_photos);
                }
                return;
            }
            default: {
                ExitDialog exitDialog = (ExitDialog) this.target;
                ExitDialogListener callback = exitDialog.getListener();
                if (callback != null) {
                    MainActivity activity = (MainActivity) callback.host;
                    InterstitialManager manager = activity.interstitialManager;
                    Runnable task = activity::finishAndRemoveTask;
                    // The app task finishes right away when the remote flag is off or no
                    // interstitial manager exists; otherwise finishing is handed to
                    // showWithFrequency as its callback.
                    if (RemoteConfigHelper.ConfigProvider.getValues().getBoolean("exit_inters_enabled")) {
                        if (manager != null) {
                            manager.setActivity(activity);
                            manager.setExtraKey("inters_exit");
                            manager.showWithFrequency("inters_frequency_key", task, true, false);
                        } else {
                            task.run();
                        }
                    } else {
                        task.run();
                    }
                    // Scheduled on the main looper 1000 ms later in every branch where a listener
                    // exists.
                    new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> new ThanksDialogShower(activity).show(), 1000L);
                }
                if (callback == null) {
                    // Without a listener there is no interstitial or thanks dialog; the dialog's
                    // own MainActivity finishes its task directly.
                    exitDialog.getMainActivity().finishAndRemoveTask();
                }
                if (it != null) {
                    // Posted to the view so the dismiss runs after this click handler returns.
                    it.post(exitDialog::dismiss);
                }
                return;
            }
        }
    }
}
