package selnodex.identity

import com.selnodex.models.SelnodexPeriodUnit
import com.selvelix.pregnancytrackerapp22.R

/** The name and badge a product row shows for its subscription period; badgeRes 0 means no badge. */
object PeriodUnitInfo {
    class Info(val unit: SelnodexPeriodUnit, val nameRes: Int, val badgeRes: Int)

    val infos = listOf(
        Info(SelnodexPeriodUnit.WEEK, R.string.selnodex_weekly, 0),
        Info(SelnodexPeriodUnit.MONTH, R.string.selnodex_monthly, R.string.selnodex_most_popular),
        Info(SelnodexPeriodUnit.YEAR, R.string.selnodex_yearly, R.string.selnodex_best_price)
    )
}
