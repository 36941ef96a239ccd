/*
 * Handles a click by stored type, and only type 0 acts. It does so only when the
 * SettingsFragment's host activity passes FragmentUtils.isActivityInvalid and is a MainActivity.
 * It then starts a consent request whose boolean result maps to GRANTED when ads may be requested
 * and to DENIED otherwise.
 */
package app.home.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment;
import ads.interstitial.GoogleConsentHelper;

import common.FragmentUtils;

public final class PrtDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public PrtDialogClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String weekInfo;
        String title;
        switch (this.type) {
            case 0:
                // The cast is unchecked, so type 0 paired with any other fragment class throws
                // ClassCastException.
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                if (!FragmentUtils.isActivityInvalid(settingsFragment.getActivity()) && (settingsFragment.getActivity() instanceof MainActivity)) {
                    FragmentActivity activity = settingsFragment.getActivity();
                    // The cast relies on the MainActivity checked above being an
                    // AppCompatActivity. 10000L is passed as the consent timeout value.
                    // The form is shown again (forced); its result goes to Firebase's consent mode.
                    GoogleConsentHelper.requestConsent(() -> { }, (AppCompatActivity) activity, true, canRequestAds -> GoogleConsentHelper.applyConsentMode(canRequestAds ? com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.GRANTED : com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.DENIED), new consentparams.ConsentExtras(), 10000L);
                    return;
                }
                return;
            // The week-page branch stands in app.fragment.listeners.WeekClickListener.
            default:
                // Every type other than 0 ends here and ignores the click.
                return;
        }
    }
}
