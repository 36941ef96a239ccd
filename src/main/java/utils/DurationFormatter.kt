/*
 * Turns a millisecond duration into a clock-style text.
 */
package utils

import java.util.Locale

object DurationFormatter {
    /** 75 000 ms gives "01:15"; an hour or more gives "1:02:03". */
    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        // Integer division drops spare milliseconds: 1999 ms counts as 1 second.
        val totalSeconds = durationMs / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        // Locale.ENGLISH keeps plain ASCII digits on any device.
        return if (hours > 0) String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
    }
}
