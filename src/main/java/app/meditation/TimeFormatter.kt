package app.meditation

import java.util.Locale

/**
 * Player times in milliseconds as "mm:ss", with hours in front ("h:mm:ss") from one hour on.
 */
object TimeFormatter {
    @JvmStatic
    fun format(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
        else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    @JvmStatic
    fun formatTime(millis: Int): String = format(millis.toLong())
}
