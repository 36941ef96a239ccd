/*
 * Each click hands the tracker fragment's runWithInterstitial a new db_2 built from that fragment
 * and the value 3; the clicked view is not used.
 */
package app.fragment.listeners;

import android.view.View;

import com.applovin.impl.db_2;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtTrackerFragment;

public final class TrackerActionClickListener implements View.OnClickListener {

    public final PrtTrackerFragment fragment;

    public TrackerActionClickListener(PrtTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PrtTrackerFragment fragment = this.fragment;
        fragment.runWithInterstitial(new db_2(fragment, 3));
    }
}
