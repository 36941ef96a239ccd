package po

/**
 * Receives the date picked in a SelectDateDialog, as epoch milliseconds.
 */
interface DateSelectListener {
    fun onDateSelected(timeInMillis: Long)
}
