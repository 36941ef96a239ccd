/*
 * Each click builds a new RateManager for the fragment's activity with a CursorUtil of 1 and calls
 * showRateDialog(true) on it. requireActivity throws when the fragment has no activity, so this
 * listener may only fire while the fragment is attached.
 */
package app.home.ui;

import android.view.View;

import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment;

import database.CursorUtil;

import java.util.Objects;

import app.rating.RateManager;

public final class RateAppClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public RateAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        new RateManager(Objects.requireNonNull(this.fragment.requireActivity()), new CursorUtil(1)).showRateDialog(true);
    }
}
