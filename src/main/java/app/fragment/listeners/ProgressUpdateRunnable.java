/*
 * Runnable that sets the home fragment's progress bar to a stored value, doing nothing when the
 * fragment has no binding.
 */
package app.fragment.listeners;

import app.databinding.ViewPagerBinding;

import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtHomeFragment;

public final class ProgressUpdateRunnable implements Runnable {

    public final PrtHomeFragment fragment;
    public final float progress;

    public ProgressUpdateRunnable(PrtHomeFragment fragment, float progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ViewPagerBinding binding = this.fragment.getBinding();
        if (binding != null) {
            // The float is truncated, not rounded: 42.9 shows as 42.
            binding.progressBar.setProgress((int) this.progress);
        }
    }
}
