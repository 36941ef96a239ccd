/*
 * Fragment click listener with two behaviors chosen by mode. Mode 0 casts the fragment to
 * DietProfileFragment and hides the soft keyboard for its activity. Any other mode casts it to
 * PrtSettingsFragment, flips the stored notification flag in the shared preferences held by
 * PrefsHolder, and then calls updateSwitchImage on the fragment.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtSettingsFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils;

import java.lang.reflect.Type;

import prefs.PrefsHolder;
import common.FragmentUtils;

public final class PrtNotificationClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int mode;

    public PrtNotificationClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        int i = mode;
        // Stays null unless PrefsHolder returns an instance whose preferences are non-null.
        SharedPreferences sharedPreferences = null;
        Fragment fragment_host = this.fragment;
        switch (i) {
            case 0:
                Activity activity = ((DietProfileFragment)fragment_host).getActivity();
                if (FragmentUtils.isActivityUnavailable(activity)) {
                    return;
                } else {
                    Object systemService;
                    if (activity != null) {
                        systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    } else {
                        systemService = null;
                    }
                    // Throws NullPointerException when no input service was obtained, before the
                    // cast.
                    systemService.getClass();
                    InputMethodManager inputManager = (InputMethodManager) systemService;
                    View currentFocus = activity.getCurrentFocus();
                    // A new View stands in for a missing focus so a token can be read. A detached
                    // view's token is null.
                    if (currentFocus == null) {
                        currentFocus = new View(activity);
                    }
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                return;
            default:
                // Toggles the notification preference and refreshes the settings screen
                PrtSettingsFragment prtSettingsFragment = (PrtSettingsFragment)fragment_host;
                Type notificationType = PrtSharedPrefUtils.toDoListType;
                // The stored value is the inverse of what isNotificationEnabled reports now. For
                // example, a current true stores false.
                boolean status = !PrtSharedPrefUtils.PrtPrefs.isNotificationEnabled();
                PrefsHolder tmp = PrefsHolder.Companion.getInstance();
                if (tmp != null) {
                    sharedPreferences = tmp.getPrefs();
                }
                Object prefsObject;
                if (sharedPreferences != null) {
                    prefsObject = sharedPreferences;
                } else {
                    prefsObject = null;
                }
                // getClass() throws NullPointerException when no preferences were found, so
                // nothing is written.
                prefsObject.getClass();
                SharedPreferences sharedPref = sharedPreferences;
                SharedPreferences.Editor editor = sharedPref.edit();
                // Written under prt_notification_enable_key. apply() updates the in-memory
                // preferences at once and saves to disk in the background.
                editor.putBoolean("prt_notification_enable_key", status);
                editor.apply();
                // Runs after apply, whose change is already visible to later reads of the same
                // preferences.
                prtSettingsFragment.updateSwitchImage();
                return;
        }
    }
}
