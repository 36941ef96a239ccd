/*
 * Long-pressing the kick counter ends a session: it restores the idle layout and texts, saves a
 * PrtKick with the start time, count and duration when at least one kick was counted, puts it at
 * the top of both the saved list and the visible history, then zeroes the count and stops the
 * fragment's tick runnable.
 */
package app.fragment.listeners;

import android.view.View;

import app.databinding.StatsListBinding;
import app.listener.KickHistoryAdapter;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtKickCounterFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtKick;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class KickCounterLongClickListener implements View.OnLongClickListener {

    public final PrtKickCounterFragment fragment;

    public KickCounterLongClickListener(PrtKickCounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View it) {
        StatsListBinding binding = this.fragment.binding;
        if (binding != null) {
            binding.firstRow.setVisibility(View.GONE);
        }
        StatsListBinding binding2 = this.fragment.binding;
        if (binding2 != null) {
            binding2.footerRow.setVisibility(View.VISIBLE);
        }
        StatsListBinding binding3 = this.fragment.binding;
        if (binding3 != null) {
            binding3.firstValue.setText(this.fragment.getString(R.string.prt_start_your_time_to_tap));
        }
        // A session with no kicks leaves the stored history untouched.
        if (this.fragment.counter != 0) {
            // Elapsed milliseconds since lastTimestamp, which serves as the session start.
            long deltaMs = Calendar.getInstance().getTimeInMillis() - this.fragment.lastTimestamp;
            ArrayList list = PrtSharedPrefUtils.Companion.getKickCounter();
            PrtKick kick = new PrtKick(this.fragment.lastTimestamp, this.fragment.counter, deltaMs);
            // Index 0 keeps newest first: a saved list [A, B] becomes [new, A, B].
            list.add(0, kick);
            PrtSharedPrefUtils.Companion.setKickCounter(new ArrayList<>(list));
            KickHistoryAdapter kickHistoryAdapter = this.fragment.adapter;
            if (kickHistoryAdapter != null) {
                // The adapter gets the same object at the same index, so the visible list matches
                // storage without reloading it.
                kickHistoryAdapter.items.add(0, kick);
                kickHistoryAdapter.notifyItemInserted(0);
            }
            StatsListBinding binding4 = this.fragment.binding;
            if (binding4 != null) {
                binding4.recyclerView.scrollToPosition(0);
            }
        }
        this.fragment.counter = 0;
        StatsListBinding binding5 = this.fragment.binding;
        if (binding5 != null) {
            binding5.secondValue.setText(this.fragment.getString(R.string.prt_time_initial));
        }
        StatsListBinding binding6 = this.fragment.binding;
        if (binding6 != null) {
            binding6.firstLabel.setText(this.fragment.getString(R.string.prt_time_initial));
        }
        // Removes pending tickRunnable posts so the timer display stops updating.
        this.fragment.handler.removeCallbacks(this.fragment.tickRunnable);
        return false;
    }
}
