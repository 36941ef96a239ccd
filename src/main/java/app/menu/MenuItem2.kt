/*
 * An immutable menu entry holding icon, label and active-icon resource ids, plus an optional tag.
 */
package app.menu

class MenuItem2(
    val iconRes: Int,
    val labelRes: Int,
    val activeIconRes: Int,
    val tag: String? = null
)
