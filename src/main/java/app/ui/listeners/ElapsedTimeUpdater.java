/*
 * Refreshes a heartbeat fragment's elapsed-time label and then calls the fragment's startTimer.
 * The label shows the time since startTimeMillis, formatted as minutes and seconds. startTimer is
 * called even when the label update is skipped.
 */
package app.ui.listeners;

import android.text.format.DateUtils;

import app.ui.layout.ItemCardBinding;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;

import common.FragmentUtils;

import java.util.Calendar;

public final class ElapsedTimeUpdater implements Runnable {
    public final BHBProcessFragment fragment;

    public ElapsedTimeUpdater(BHBProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BHBProcessFragment bHBProcessFragment = this.fragment;
        if (!FragmentUtils.isFragmentInvalid(bHBProcessFragment) && bHBProcessFragment.getContext() != null) {
            long elapsed = Calendar.getInstance().getTimeInMillis() - bHBProcessFragment.startTimeMillis;
            // If the clock reads earlier than the start time, the span would be negative, so it is
            // clamped to zero and shows 00:00.
            if (elapsed < 0) {
                elapsed = 0;
            }
            ItemCardBinding itemCardBinding = bHBProcessFragment.binding;
            if (itemCardBinding != null) {
                // Example: 125,000 ms becomes 125 s, which formats as "02:05".
                itemCardBinding.descriptionText.setText(DateUtils.formatElapsedTime(elapsed / 1000));
            }
        }
        // This runs even when the fragment failed the validity check or has no context.
        bHBProcessFragment.startTimer();
    }
}
