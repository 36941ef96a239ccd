/*
 * Holds one shared date formatter, day.month.year in the default locale.
 */
package ro

import java.text.SimpleDateFormat
import java.util.Locale

object Constants {
    @JvmField val DAY_MONTH_YEAR_SDF = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
}
