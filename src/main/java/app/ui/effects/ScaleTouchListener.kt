/*
 * Routes touch actions to the delayed-scale actions. DOWN runs the shrink and sets pressed, UP
 * hands off to ScaleUpClick, and CANCEL releases only a press still marked as held.
 */
package app.ui.effects

import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class ScaleTouchListener(
    private val downAction: ActionFlagSetter,
    private val pressed: Ref.BooleanRef,
    private val upAction: ScaleUpClick,
    private val onRelease: () -> Unit
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("ScaleTag", "ACTION_DOWN")
                downAction()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                Log.d("ScaleTag", "ACTION_MOVE")
                return true
            }

            MotionEvent.ACTION_UP -> {
                Log.d("ScaleTag", "ACTION_UP")
                upAction()
                return true
            }

            // Release runs only if DOWN set the flag. A cancelled gesture delivers no click.
            MotionEvent.ACTION_CANCEL -> {
                Log.d("ScaleTag", "ACTION_CANCEL")
                // Returning false when nothing is held leaves the CANCEL unconsumed.
                return if (pressed.element) {
                    Log.d("ScaleTag", "ACTION_CANCEL scaleUp()")
                    onRelease()
                    pressed.element = false
                    true
                } else false
            }
        }
        // Any other action is consumed as well, so the view's own touch handling is skipped.
        return true
    }
}
