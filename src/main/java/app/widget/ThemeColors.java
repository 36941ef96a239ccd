/*
 * Holds the shared primary color, parsed once from an ARGB hex string.
 */
package app.widget;

import android.graphics.Color;

public final class ThemeColors {
    public static final int primaryColor = Color.parseColor("#FF3700B3");
}
