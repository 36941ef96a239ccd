/*
 * Each click shows MainActivity's companion screen under the name "toolbar", with no dismiss
 * listener, so nothing runs after it closes. A fragment without an activity makes the click a
 * no-op.
 */
package app.home.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.fragments.HomeFragment;

public final class ToolbarClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ToolbarClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            MainActivity.Companion.show(activity, "toolbar", false, null, null);
        }
    }
}
