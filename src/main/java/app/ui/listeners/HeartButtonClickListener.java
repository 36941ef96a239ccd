/*
 * Dispatches one click to the fragment held in param, chosen by type; param must be the fragment
 * class that type expects, or the cast throws ClassCastException. Types 0 to 2 act on the shared
 * AudioController and WaveformBuffer singletons, type 3 opens the listening screen only after the
 * activity's ad step, and every other type takes the default branch and pops the back stack.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import audio.AudioController;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.activities.BabyHeartbeatActivity;
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBHomeFragment;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRResultFragment;

import common.FragmentUtils;

import navigation.NavigationUtils;

import waveform.WaveformBuffer;

/**
 * Type 0: play/stop on the baby-heartbeat listening screen (BHBProcessFragment); type 1: record;
 * type 2: save. Type 3: start on the baby-heartbeat home (BHBHomeFragment). Type 4: start again on
 * the heart-rate result (HRResultFragment).
 */
public final class HeartButtonClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Untyped so one class can serve several fragments; each branch casts it itself.
     */
    public final Object param;

    public HeartButtonClickListener(Object param, int type) {
        this.type = type;
        this.param = param;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                BHBProcessFragment bHBProcessFragment = (BHBProcessFragment) this.param;
                // One button toggles: a running controller is stopped, otherwise recording starts
                // with this fragment.
                if (AudioController.getInstance().isRunning()) {
                    AudioController.getInstance().stopRecording();
                    return;
                } else {
                    // Only the start path checks the fragment, so stopping still works after the
                    // fragment has become invalid.
                    if (FragmentUtils.isFragmentInvalid(bHBProcessFragment)) {
                        return;
                    }
                    AudioController.getInstance().startRecording(bHBProcessFragment);
                    return;
                }
            case 1:
                BHBProcessFragment fragment = (BHBProcessFragment) this.param;
                {
                    // The context check comes first, so requireContext is only reached when a
                    // context exists; with no context or without RECORD_AUDIO granted, the
                    // fragment's permission launcher runs instead of playback.
                    if (fragment.getContext() == null || ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)  {

                        fragment.launcher.launch(Manifest.permission.RECORD_AUDIO);

                    } else {
                        fragment.playWithAd();
                    }
                }
                return;
            case 2:
                     BHBProcessFragment saveFragment = (BHBProcessFragment) this.param;
                     if (FragmentUtils.isActivityInvalid(saveFragment.getActivity()))  {
                         return;
                     }
                     // Saving first stops whatever is still active, so the buffered audio is final
                     // before it is flushed.
                     AudioController controller = AudioController.getInstance();
                     androidx.fragment.app.FragmentActivity activity = saveFragment.getActivity();
                     if (FragmentUtils.isActivityInvalid(activity)) {
                         return;
                     }
                     // A running engine is stopped and the listener reset; capture is stopped
                     // separately below, since the two can be active independently.
                     if (controller.isRunning()) {
                         controller.engine.stop();
                         controller.listener.onReset();
                     }
                     if (AudioController.isCapturing()) {
                         WaveformBuffer.getInstance().stopCapture();
                         controller.listener.onStopped();
                     }
                     WaveformBuffer buffer = WaveformBuffer.getInstance();
                     // Holding the buffer's lock keeps busy and the queue consistent while the
                     // queue is written out for the activity with its buffered length; an empty
                     // queue writes nothing.
                     synchronized (buffer) {
                         buffer.busy = false;
                         if (!buffer.queue.isEmpty()) {
                             WaveformBuffer.flush(activity, buffer.queue, (int) buffer.bufferedLength);
                         }
                     }
                     return;
            case 3:
                BHBHomeFragment bHBHomeFragment = (BHBHomeFragment) this.param;
                // Built up front but run only through runAfterAd; NavigationUtils gets the action
                // together with the home destination id.
                Runnable action = () -> NavigationUtils.navigate(NavHostFragment.Companion.findNavController(bHBHomeFragment), R.id.bhb_home_to_process, R.id.nav_bhb_home);
                // Outside a BabyHeartbeatActivity the click does nothing, so listening never
                // starts without the ad step.
                if (bHBHomeFragment.getActivity() == null || !(bHBHomeFragment.getActivity() instanceof BabyHeartbeatActivity)) {
                    return;
                }
                ((BabyHeartbeatActivity) bHBHomeFragment.getActivity()).runAfterAd(action);
                return;
            default:
                // Going back to the heart-rate start is a single pop of the back stack.
                Fragment hRResultFragment = (HRResultFragment) this.param;
                if (FragmentUtils.isFragmentInvalid(hRResultFragment) || hRResultFragment.getContext() == null) {
                    return;
                }
                NavHostFragment.Companion.findNavController(hRResultFragment).popBackStack();
                return;
        }
    }
}
