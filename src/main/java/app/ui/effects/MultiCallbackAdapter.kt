/*
 * Shifts a view's top margin by the system-bar top inset, measured from margins captured on the
 * first call, and returns the insets unconsumed.
 */
package app.ui.effects

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import kotlin.jvm.internal.Ref

class MultiCallbackAdapter(
    private val target: Ref.ObjectRef<IntArray?>
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // инсеты системных баров
        val full = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = v.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            // запоминаем исходные margin’ы первый раз
            if (target.element == null) {
                target.element = intArrayOf(
                    params.leftMargin, params.topMargin,
                    params.rightMargin, params.bottomMargin
                )
            }
            target.element?.let {
                params.topMargin = it[1] + full.top
                params.bottomMargin = it[3]              // НЕ добавляем
                v.layoutParams = params
            }
        }
        // The insets are returned unchanged, so views after this one still see the full insets.
        return insets
    }
}
