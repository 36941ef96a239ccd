package app.home.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment;
/**
 * One listener class serves four screens, and the constructor's int picks the handler. target is
 * cast to that handler's type at click time, so a mismatched pair throws ClassCastException only
 * when the view is clicked.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    // Selects which of the click handlers below this listener runs
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ViewClickDispatcher(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.action = i;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    NavHostFragment.Companion.findNavController((SettingsFragment) this.target).popBackStack();
                    return;
                }
            // The dialog and week-page branches stand in the pregnancy tracker's own listeners, and
            // nothing hands this listener an onboarding page.
            default:
                return;
        }
    }
}
