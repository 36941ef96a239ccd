package toast

import android.content.Context
import android.widget.Toast

/**
 * Shows the string [resId] of [resources] as a toast on [context].
 */
object ToastUtils {
    @JvmStatic
    fun show(context: Context, resId: Int, resources: Context, duration: Int) {
        Toast.makeText(context, resources.getString(resId), duration).show()
    }
}
