/*
 * Click handler that routes an update-button press through MainActivity's trackAndShowInterstitial
 * with the "clicked_update_btn" event name and the "main_inters_enable" key.
 */
package app.events2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import appupdate.UpdateHandler;

import com.selvelix.pregnancytrackerapp22.activities.MainActivity;

public final class UpdateButtonListener implements View.OnClickListener {

    public final MainActivity activity;
    public final FragmentActivity fragment;
    public final UpdateHandler listener;

    public UpdateButtonListener(MainActivity activity, FragmentActivity fragment, UpdateHandler listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        // Wrapped in a callback so the update handler runs with the fragment activity only when
        // trackAndShowInterstitial invokes it.
        Runnable callback = () -> listener.onUpdateClicked(fragment);
        activity.trackAndShowInterstitial("clicked_update_btn", fragment, "main_inters_enable", callback);
    }
}
