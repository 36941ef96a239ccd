package app.ui.effects

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

/**
 * Moves the back row below the status bar: its own top padding, kept in initialTop on the first
 * call, plus the system bar inset.
 */
class BackLayoutInsetsListener(private val initialTop: Ref.ObjectRef<Any?>) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = initialTop.element as? Int ?: view.paddingTop.also { initialTop.element = it }
        val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        view.setPadding(view.paddingLeft, top + inset, view.paddingRight, view.paddingBottom)
        return insets
    }
}
