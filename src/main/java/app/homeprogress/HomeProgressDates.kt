/*
 * Shared month-day-year date formatter, using the device's default locale.
 */
package app.homeprogress

import java.text.SimpleDateFormat
import java.util.Locale

object HomeProgressDates {
    val dateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
}
