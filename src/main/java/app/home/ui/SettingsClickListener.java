/*
 * Handles a click by stored type, and only type 0 acts: it opens the system share chooser for a
 * SettingsFragment. The shared text is the share_text string followed by a Play Store details link
 * built from the app's package name. Other types, or a null activity, leave the click without
 * effect.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public SettingsClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                Context context = settingsFragment.getActivity();
                // A null activity means the fragment is detached. Returning here also keeps
                // requireContext below from throwing.
                if (context != null) {
                    Context context2 = settingsFragment.requireContext();
                    String packageName = context.getPackageName();
                    String str = settingsFragment.getString(R.string.share_text);
                    String prefix;
                    // An empty share_text leaves only the link in the message.
                    if (TextUtils.isEmpty(str)) {
                        prefix = "";
                    } else {
                        // trimIndent drops the blank first and last lines and the nine-space
                        // margin, so a share_text of "Try it" becomes "Try it\n" ahead of the
                        // link.
                        prefix = kotlin.text.StringsKt.trimIndent("\n         " + str + "\n         \n         ");
                    }
                    String shareMessage = prefix + "https://play.google.com/store/apps/details?id=" + packageName;
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                    context2.startActivity(Intent.createChooser(shareIntent, context2.getString(R.string.share_with)));
                    return;
                }
                return;
            // The week-page branch stands in app.fragment.listeners.WeekClickListener.
            default:
                return;
        }
    }
}
