package lifecycle

/**
 * One option of the first onboarding page's list, shown by its label. all is the list to offer;
 * the code names none, so it stays null and the list is not built.
 */
class DietHistoryItem(val labelTextResId: Int?) {
    companion object {
        val all: List<DietHistoryItem>? = null
    }
}
