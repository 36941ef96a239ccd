package app.diet.callbacks;

import com.selvelix.pregnancytrackerapp22.diet.activities.DietActivity;

/**
 * No target is held. actionId alone chooses the branch; the session branches of other kinds are
 * not part of this build.
 */
public final class SessionRestoreRunnable implements Runnable {

    public final int actionId;

    public SessionRestoreRunnable(int actionId) {
        this.actionId = actionId;
    }

        @Override
        public void run() {

            switch (this.actionId) {

                case 0:
                    int i = DietActivity.UNSET_VALUE;
                return;

                default:
            }
        }
    }
