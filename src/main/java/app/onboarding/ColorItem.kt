/*
 * Builder item holding optional resource IDs for an icon, a title, a description and two colors.
 */
package app.onboarding

import builder.ItemBuilder
import androidx.appcompat.app.AppCompatActivity

class ColorItem(activity: AppCompatActivity) : ItemBuilder<ColorItem>(activity) {

    @JvmField var iconRes: Int? = null
    @JvmField var titleRes: Int? = null
    @JvmField var backgroundColorRes: Int? = null
    @JvmField var descriptionRes: Int? = null
    @JvmField var textColorRes: Int? = null

    /**
     * Resolves the text color resource to a color value. It returns null when the resource is
     * unset, and 0 when the ID is 0 or no context is available.
     */
    fun getTextColorRes(): Int? =
        if (textColorRes != null) {
            val resId = textColorRes!!
            if (resId != 0) context?.resources?.getColor(resId, null) ?: 0 else 0
        } else null

    /**
     * Applies the same rules as getTextColorRes to backgroundColorRes.
     */
    fun getBackgroundColorRes(): Int? =
        if (backgroundColorRes != null) {
            val resId = backgroundColorRes!!
            if (resId != 0) context?.resources?.getColor(resId, null) ?: 0 else 0
        } else null

}
