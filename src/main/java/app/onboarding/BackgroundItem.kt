/*
 * Builder item carrying an optional gradient background, which stays null until it is assigned.
 */
package app.onboarding

import android.graphics.drawable.GradientDrawable
import builder.ItemBuilder
import androidx.appcompat.app.AppCompatActivity

class BackgroundItem(activity: AppCompatActivity) : ItemBuilder<BackgroundItem>(activity) {
    @JvmField var background:GradientDrawable? = null
}
