package module

/**
 * Marks the meditation music screens as set up; the Application sets instance.
 */
class MeditationModule {
    companion object {
        @JvmStatic
        var instance: MeditationModule? = null
    }
}
