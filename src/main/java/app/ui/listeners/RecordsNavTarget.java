package app.ui.listeners;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.adapters.BHBRecordsAdapter;
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBRecordsFragment;

import common.FragmentUtils;

/**
 * Delete confirmed in the records' delete dialog: the recording file at position is deleted and
 * its row removed.
 */
public final class RecordsNavTarget implements Runnable {
    public final BHBRecordsFragment fragment;
    public final int position;

    public RecordsNavTarget(BHBRecordsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        BHBRecordsAdapter adapter = fragment.getAdapter();
        if (FragmentUtils.isFragmentInvalid(fragment) || adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        adapter.getItem(position).getFile().delete();
        adapter.remove(position);
        // Shows the no-data view once the last record is gone.
        fragment.loadRecords();
    }
}
