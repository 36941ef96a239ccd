/*
 * Runs the wrapped action, then sets the shared flag to true.
 */
package app.ui.effects

import kotlin.jvm.internal.Ref

class ActionFlagSetter(
    private val action: () -> Unit,
    private val flag: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        action()
        flag.element = true
    }
}
