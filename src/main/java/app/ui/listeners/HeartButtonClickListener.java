package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import audio.AudioController;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRResultFragment;

import common.FragmentUtils;

/**
 * Type 0: play/stop on the baby-heartbeat listening screen (BHBProcessFragment). Type 4: start
 * again on the heart-rate result (HRResultFragment).
 */
public final class HeartButtonClickListener implements View.OnClickListener {
    public final int type;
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
                // A running recorder is stopped even if the fragment is no longer valid. Starting
                // a recording needs a valid fragment.
                if (AudioController.getInstance().isRunning()) {
                    AudioController.getInstance().stopRecording();
                    return;
                } else {
                    if (FragmentUtils.isFragmentInvalid(bHBProcessFragment)) {
                        return;
                    }
                    AudioController.getInstance().startRecording(bHBProcessFragment);
                    return;
                }
            default:
                Fragment hRResultFragment = (HRResultFragment) this.param;
                // Back navigation happens only while the fragment is valid and has a context.
                if (FragmentUtils.isFragmentInvalid(hRResultFragment) || hRResultFragment.getContext() == null) {
                    return;
                }
                NavHostFragment.Companion.findNavController(hRResultFragment).popBackStack();
                return;
        }
    }
}
