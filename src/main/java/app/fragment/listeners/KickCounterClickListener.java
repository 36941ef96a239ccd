/*
 * Each click adds one kick to the kick counter fragment's count and shows the new total in the
 * binding's secondLabel.
 */
package app.fragment.listeners;

import android.view.View;

import app.databinding.StatsListBinding;

import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtKickCounterFragment;

public final class KickCounterClickListener implements View.OnClickListener {

    public final PrtKickCounterFragment fragment;

    public KickCounterClickListener(PrtKickCounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PrtKickCounterFragment prtKickCounterFragment = this.fragment;
        // The count is stored before the binding check, so taps still count while the view is
        // gone; 4 becomes 5 and the label reads "5".
        int i = prtKickCounterFragment.counter + 1;
        prtKickCounterFragment.counter = i;
        StatsListBinding binding = this.fragment.binding;
        if (binding != null) {
            binding.secondLabel.setText(String.valueOf(i));
        }
    }
}
