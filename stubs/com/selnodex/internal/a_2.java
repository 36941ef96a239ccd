// Stand-in for the Selnodex billing SDK's preference helper (the SDK is not rebuilt): stores one text value.
package com.selnodex.internal;

import android.content.SharedPreferences;

public final class a_2 {
    private a_2() {
    }

    public static void h(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
