package app.week

/**
 * Which text a week page shows.
 */
object WeekSection {
    enum class WeekPhase { BABY_INFO, MOTHER_INFO, ADVICE }
}
