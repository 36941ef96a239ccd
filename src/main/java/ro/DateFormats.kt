/*
 * Each read of dateFormat returns the same shared formatter instance.
 */
package ro

import java.text.SimpleDateFormat

object DateFormats {
    val dateFormat: SimpleDateFormat get() = Constants.DAY_MONTH_YEAR_SDF
}
