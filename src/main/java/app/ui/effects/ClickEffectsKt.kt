/*
 * Installs press feedback and click delivery on views. setRippleClickable swaps the background for
 * a RippleDrawable and routes clicks through DelayedClickListener. The scale helpers pass shrink
 * and release actions to one of two touch setups: setScaleTouch uses a single ScaleTouchHandler,
 * while setDelayedScaleTouch composes ActionFlagSetter, ScaleUpClick and ScaleTouchListener. In
 * both setups, per-view Ref holders carry the flag and the last-click time.
 */
@file:JvmName("ClickEffectsKt")

package app.ui.effects

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View
import kotlin.jvm.internal.Ref

fun View.setRippleClickable(listener: View.OnClickListener, eventName: String? = null) {
    val context = this.context
    val typedValue = TypedValue()
    // With resolveRefs set to true, theme references are followed, so data holds the final value
    // when the attribute is found.
    val hasHighlightColor = context.theme.resolveAttribute(
        android.R.attr.colorControlHighlight,
        typedValue,
        true
    )
    val rippleColor = if (hasHighlightColor) {
        typedValue.data
    } else {
        // Masks black down to 0x33000000, which keeps zero RGB and sets the alpha byte to 0x33.
        Color.BLACK and 0x33FFFFFF
    }
    val rippleColorStateList = ColorStateList.valueOf(rippleColor)

    val originalBackground = this.background
    val drawable: Drawable = originalBackground ?: ColorDrawable(Color.TRANSPARENT)
    // A transparent content layer leaves nothing for the ripple to draw against, so a white mask
    // bounds it to the view. An existing background serves as that layer itself.
    val mask: Drawable? =
        if (originalBackground == null) ColorDrawable(Color.WHITE) else null
    val rippleDrawable = RippleDrawable(rippleColorStateList, drawable, mask)
    this.background = rippleDrawable

    this.isClickable = true
    this.isFocusable = true
    this.setOnClickListener(DelayedClickListener(this, listener, eventName))
}

@SuppressLint("ClickableViewAccessibility")
fun View.setScaleClick(func: View.OnClickListener) {
    setScaleTouch(
        view = this,
        eventName = null,
        listener = func,
        onLongClick = PressScaleDownAnimation(this),
        onRelease = PressReleaseAction(this)
    )
}

@SuppressLint("ClickableViewAccessibility")
fun View.setScaleClickWithEvent(clickListener: View.OnClickListener, eventName: String?) {
    setScaleTouch(
        view = this,
        eventName = eventName,
        listener = clickListener,
        onLongClick = ButtonScaleDownAnimation(this),
        onRelease = ScaleUpAction(this)
    )
}

// The other call forms of the two helpers above.
@JvmName("setScaleClickOn")
fun setScaleClick(view: View, listener: View.OnClickListener) = view.setScaleClick(listener)

fun View.setScaleClickWithEvent(eventName: String?, func: View.OnClickListener) = setScaleClickWithEvent(func, eventName)

/**
 * Without the JvmName, this function and the extension form would both compile to a static
 * setScaleClickWithEvent(View, OnClickListener, String) and clash. setScaleClick above is renamed
 * for the same reason.
 */
@JvmName("setScaleClickWithEventOn")
fun setScaleClickWithEvent(view: View, listener: View.OnClickListener, eventName: String?) =
    view.setScaleClickWithEvent(listener, eventName)

@SuppressLint("ClickableViewAccessibility")
fun setScaleTouch(
    view: View,
    eventName: String?,
    listener: View.OnClickListener,
    onLongClick: () -> Unit,
    onRelease: () -> Unit
) {
    val pressed = Ref.BooleanRef()   // палец ушёл за пределы вью
    val lastClick = Ref.LongRef()   // время предыдущего клика

    // The two Refs are created per call, so each view keeps its own flag and its own 500 ms click
    // window.
    view.setOnTouchListener(
        ScaleTouchHandler(lastClick, onLongClick, onRelease, pressed, eventName, listener, view)
    )
}

@SuppressLint("ClickableViewAccessibility")
fun setDelayedScaleTouch(
    view: View,
    eventName: String?,
    listener: View.OnClickListener,
    onLongClick: () -> Unit,
    onRelease: () -> Unit
) {
    // состояние на уровне каждой кнопки/вью
    val pressed = Ref.BooleanRef()   // нажатие ещё не отпущено
    val lastClick = Ref.LongRef()   // время предыдущого клика

    // при DOWN сначала scaleDown, затем помечаем нажатие
    val downAction = ActionFlagSetter(onLongClick, pressed)

    // при UP делаем scaleUp и отдаём клик, если с прошлого клика прошло больше 500 мс
    val upAction = ScaleUpClick(onRelease, pressed, lastClick, eventName, listener, view)

    // Unlike setScaleTouch, DOWN here always shrinks, with no 500 ms check. The flag here means
    // the press is still held, not that the finger left the view.
    view.setOnTouchListener(ScaleTouchListener(downAction, pressed, upAction, onRelease))
}

fun setDelayedScaleClick(view: View, listener: View.OnClickListener, eventName: String?) {
    setDelayedScaleTouch(
        view = view,
        eventName = eventName,
        listener = listener,
        onLongClick = DelayedScaleDownAction(view),
        onRelease = DelayedScaleUpAction(view)
    )
}
