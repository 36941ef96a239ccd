/*
 * Runnable that does one of two jobs chosen by mode: for 0 it runs the album action of a
 * PrtAlbumPhotosFragment, for any other value it executes a DeferredTask.
 */
package app.fragment.listeners;

import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtAlbumPhotosFragment;

import deferred.DeferredTask;
import common.FragmentUtils;

public final class DelayedTaskRunnable implements Runnable {

    public final int mode;
    /**
     * Cast to the type that mode selects, so a target of the other type makes run throw
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PrtAlbumPhotosFragment fragment = (PrtAlbumPhotosFragment) this.target;
                if (!FragmentUtils.isActivityInvalid(fragment.getActivity())) {
                    FragmentActivity activity = fragment.getActivity();
                    // getActivity is read again and null-checked, since it can return null once
                    // the fragment is detached.
                    if (activity != null) {
                        fragment.albumAction.perform(activity);
                    }
                }
                return;
            }
            default:
                DeferredTask.execute((DeferredTask) this.target);
                return;
        }
    }

    public DelayedTaskRunnable(Object target, int i) {
        this.mode = i;
        this.target = target;
    }
}
