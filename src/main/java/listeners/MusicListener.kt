package listeners

import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity

/**
 * Carries the track screen to the track rows' tap handler.
 */
class MusicListener(@JvmField val activity: MeditationMusicsActivity)
