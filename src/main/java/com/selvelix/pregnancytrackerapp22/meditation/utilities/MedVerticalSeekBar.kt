/*
 * Stands a horizontal seek bar upright. It swaps width and height when measuring and sizing, then
 * rotates the canvas before the base class draws.
 */
package com.selvelix.pregnancytrackerapp22.meditation.utilities

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar drawn bottom to top, for the volume panel.
 */
class MedVerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    /**
     * Passes the sizes swapped so the base class lays its track along the view's height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = super.onSizeChanged(h, w, oldh, oldw)

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(c: Canvas) {
        // Rotating by -90 degrees and shifting by the height puts the bar's start at the bottom.
        c.rotate(-90f)
        c.translate(-height.toFloat(), 0f)
        super.onDraw(c)
    }

    /** Redraws the thumb at the current progress. */
    fun refresh() {
        // Re-running the swapped size pass makes the base class place the thumb again.
        onSizeChanged(width, height, 0, 0)
    }
}
