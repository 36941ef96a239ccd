package prefs

/**
 * Which module tutorials have been shown, kept in the app-wide preferences (PrefsHolder).
 */
class TutorialPrefs {

    fun setTutorialShown(shown: Boolean) {
        put("prt_tutorial_shown", shown)
    }

    companion object {
        val instance = TutorialPrefs()

        fun setHrTutorialSeen(seen: Boolean) {
            put("hr_tutorial_seen", seen)
        }

        fun setBhbTutorialSeen(seen: Boolean) {
            put("bhb_tutorial_seen", seen)
        }

        private fun put(key: String, value: Boolean) {
            PrefsHolder.instance?.prefs?.edit()?.putBoolean(key, value)?.apply()
        }
    }
}
