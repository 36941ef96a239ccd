/*
 * Builder item holding text styling options. Numeric options default to 0 and allCaps to false,
 * while the text appearance and line spacing stay null until set.
 */
package app.onboarding

import builder.ItemBuilder
import com.google.android.material.resources.TextAppearance
import androidx.appcompat.app.AppCompatActivity

class TextItem(activity: AppCompatActivity) : ItemBuilder<TextItem>(activity) {

    @JvmField var textAppearance: TextAppearance? = null
    @JvmField var textColor: Int = 0
    @JvmField var textSize: Int = 0
    @JvmField var maxLines: Int = 0
    @JvmField var gravity: Int = 0
    @JvmField var lineSpacing: Int? = null
    @JvmField var allCaps: Boolean = false

}
