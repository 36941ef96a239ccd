/*
 * Handles a permission request result for one of two fragments, chosen by type. Type 0 is the baby
 * heartbeat screen's audio recording request, and any other value is the heart rate screen's
 * camera request. Both branches return silently if the fragment has no context or its activity
 * fails the FragmentUtils check. On refusal they only show a message. On grant they show a message
 * and then start the screen's work.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRProcessFragment;

import common.FragmentUtils;

import androidx.activity.result.ActivityResultCallback;

import toast.ToastUtils;

public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int type;
    public final Fragment fragment;

    public PermissionResultCallback(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        switch (this.type) {
            case 0:
                BHBProcessFragment bHBProcessFragment = (BHBProcessFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                // getClass throws NullPointerException on a null result, so a null never reaches
                // the checks below.
                bool.getClass();
                if (bHBProcessFragment.getContext() == null || FragmentUtils.isActivityInvalid(bHBProcessFragment.getActivity())) {
                    return;
                }
                if (!bool.booleanValue()) {
                    FragmentActivity activity = bHBProcessFragment.getActivity();
                    if (activity != null) {
                        // A refusal only informs the user; nothing is requested again or started
                        // here.
                        ToastUtils.show(activity, R.string.bhb_record_audio_not_granted, activity, 1);
                        return;
                    }
                    return;
                }
                FragmentActivity activity2 = bHBProcessFragment.getActivity();
                if (activity2 != null) {
                    // If the activity is null, the toast is skipped but playWithAd still runs.
                    ToastUtils.show(activity2, R.string.bhb_record_audio_granted, activity2, 0);
                }
                bHBProcessFragment.playWithAd();
                return;
            // Every type except 0 lands here, so the fragment must be an HRProcessFragment.
            default:
                HRProcessFragment hRProcessFragment = (HRProcessFragment) this.fragment;
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();
                if (hRProcessFragment.getContext() == null || FragmentUtils.isActivityInvalid(hRProcessFragment.getActivity())) {
                    return;
                }
                if (!bool2.booleanValue()) {
                    FragmentActivity activity3 = hRProcessFragment.getActivity();
                    if (activity3 != null) {
                        ToastUtils.show(activity3, R.string.hr_camera_permission_denied, activity3, 1);
                        return;
                    }
                    return;
                }
                FragmentActivity activity4 = hRProcessFragment.getActivity();
                if (activity4 != null) {
                    ToastUtils.show(activity4, R.string.hr_camera_permission_granted, activity4, 0);
                }
                // The camera is started before the heart rate dialog is shown.
                hRProcessFragment.startCamera();
                hRProcessFragment.showHeartRateDialog();
                return;
        }
    }
}
