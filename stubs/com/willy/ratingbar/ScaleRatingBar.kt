// Stand-in for the SimpleRatingBar library's star bar (com.willy.ratingbar), which Maven Central does
// not serve: a plain text view that shows its rating as stars and reports taps as user ratings.
package com.willy.ratingbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import kotlin.math.ceil

class ScaleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean)
    }

    private var listener: OnRatingChangeListener? = null
    private var current = 0f

    init {
        show()
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    fun setRating(rating: Float) = change(rating, false)

    private fun change(value: Float, fromUser: Boolean) {
        current = value.coerceIn(0f, STARS.toFloat())
        show()
        listener?.onRatingChange(this, current, fromUser)
    }

    private fun show() {
        val full = current.toInt()
        text = "★".repeat(full) + "☆".repeat(STARS - full)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && width > 0) {
            change(ceil(event.x / width * STARS).coerceAtLeast(1f), true)
        }
        return true
    }

    private companion object {
        const val STARS = 5
    }
}
