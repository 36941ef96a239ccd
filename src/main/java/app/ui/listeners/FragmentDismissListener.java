/*
 * Dismiss listener that, whenever its dialog closes and however it was dismissed, asks the shared
 * AudioController instance to resume recording for the fragment fixed at construction.
 */
package app.ui.listeners;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;

import audio.AudioController;

public final class FragmentDismissListener implements android.content.DialogInterface.OnDismissListener {

    public final BHBProcessFragment fragment;

    public FragmentDismissListener(BHBProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
                BHBProcessFragment fragment = this.fragment;
                AudioController controller = AudioController.getInstance();
                controller.resumeRecording(fragment);
    }
}
