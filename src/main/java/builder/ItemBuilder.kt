package builder

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/** Base of the design items a screen configures: each item belongs to the activity that shows it. */
open class ItemBuilder<T>(val activity: AppCompatActivity) {
    val context: Context
        get() = activity
}
