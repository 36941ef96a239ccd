package pages

/**
 * A page item that animates in or out (visible) with or without its primary button.
 */
interface ClickItem {
    fun animate(visible: Boolean, primaryButton: Boolean)
}
