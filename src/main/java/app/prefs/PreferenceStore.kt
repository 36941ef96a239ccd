package app.prefs

import android.content.SharedPreferences

/** The app-wide preferences the splash reads its first-session flag from. */
class PreferenceStore(val prefs: SharedPreferences)
