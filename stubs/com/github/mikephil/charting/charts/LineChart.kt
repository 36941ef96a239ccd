// Stand-in for the line chart view of MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only
// from JitPack): draws the entries of its data sets as plain polylines, with only the members the
// app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.data.LineData

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3f }

    fun clear() {
        data = null
    }

    /** No animation here: the chart is redrawn at once. */
    fun animateX(durationMillis: Int) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets ?: return
        val entries = sets.flatMap { it.entries }
        if (entries.size < 2) return
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }
        val minY = entries.minOf { it.y }
        val maxY = entries.maxOf { it.y }
        fun px(x: Float) = if (maxX == minX) 0f else (x - minX) / (maxX - minX) * width
        fun py(y: Float) = if (maxY == minY) height / 2f else height - (y - minY) / (maxY - minY) * height
        for (set in sets) {
            paint.color = set.color
            set.entries.zipWithNext { a, b -> canvas.drawLine(px(a.x), py(a.y), px(b.x), py(b.y), paint) }
        }
    }
}
