/*
 * Runs one of two actions picked by the constructor: the no-argument form selects kind 1, which
 * reads PregnancyTrackerActivity.currentWeek, and the two-argument form, which keeps neither
 * argument, selects kind 0, whose run throws NullPointerException.
 */
package app.tasks;

import com.selvelix.pregnancytrackerapp22.pregnancytracker.activities.PregnancyTrackerActivity;

public final class PregnancyTask implements Runnable {

    public final int kind;

    public PregnancyTask() {
        this.kind = 1;
    }

    public PregnancyTask(com.facebook.i_2.b_2 callback, com.facebook.m_2 manager) {
        this.kind = 0;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                throw null;
            default:
                int j = PregnancyTrackerActivity.currentWeek;
                break;
        }
    }

}
