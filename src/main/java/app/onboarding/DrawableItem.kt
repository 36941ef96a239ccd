/*
 * Builder item holding an optional icon drawable and a padding value that defaults to 0.
 */
package app.onboarding

import android.graphics.drawable.Drawable
import builder.ItemBuilder
import androidx.appcompat.app.AppCompatActivity

class DrawableItem(activity: AppCompatActivity) : ItemBuilder<DrawableItem>(activity) {
    @JvmField var padding = 0
    @JvmField var icon: Drawable? = null
}
