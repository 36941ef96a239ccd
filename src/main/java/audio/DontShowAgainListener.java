/*
 * Checkbox listener that writes saved_key as false on any change, checked or unchecked, so the
 * controller's headphone warning is skipped from then on; apply saves asynchronously.
 */
package audio;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class DontShowAgainListener
    implements CompoundButton.OnCheckedChangeListener
{
    public final SharedPreferences preferences;

    public DontShowAgainListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton cBox, boolean isChecked) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(
            "saved_key",
            false);
        editor.apply();
    }
}
