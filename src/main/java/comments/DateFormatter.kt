package comments

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A review date in the device time zone, as MM.dd.yyyy HH:mm. */
object DateFormatter {
    fun format(date: Long): String = SimpleDateFormat("MM.dd.yyyy HH:mm", Locale.getDefault()).format(Date(date))
}
