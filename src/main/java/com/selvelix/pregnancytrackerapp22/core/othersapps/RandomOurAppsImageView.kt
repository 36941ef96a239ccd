/*
 * Rounded, bordered image view that shows an app icon from AppsLoader and opens OurAppsActivity
 * for the manager's group when tapped. Construction builds the paints and the click handler, and
 * each window-focus change schedules an icon load. onDraw clips the image to a rounded rectangle
 * and then strokes the border over it. The border and radius setters repaint through invalidate.
 */
package com.selvelix.pregnancytrackerapp22.core.othersapps

import extensions.trackClick
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.selvelix.pregnancytrackerapp22.core.activities.OurAppsActivity
import appsloader.AppIconCallback
import appsloader.AppsLoader

/**
 * Only this three-argument constructor exists, and context must not be null, or the assertion
 * throws.
 */
class RandomOurAppsImageView(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int
) : AppCompatImageView(context!!, attrs, defStyle) {
    var borderColor: Int = Color.WHITE
        set(value) {
            field = value
            borderPaint!!.color = field
            invalidate()
        }

    var borderWidth: Int = 6
        set(value) {
            field = value
            borderPaint!!.strokeWidth = field.toFloat()
            invalidate()
        }

    var cornerRadius: Float = 16f
        set(value) {
            field = value
            invalidate()
        }

    private var borderPaint: Paint? = null
    private var fillPaint: Paint? = null
    private var bounds: RectF? = null
    private var clipPath: Path? = null

    init {
        initPaints()
    }

    private fun initPaints() {
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        clipPath = Path()

        trackClick("random_our_apps_click") {
            OurAppsActivity.start(context, MymOtherAppsManager.groupType, false)
        }

        // Assigning the property to itself runs its setter, which calls invalidate.
        cornerRadius = cornerRadius
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Inset by half the border width (integer division) so the stroke stays inside the view
        bounds = RectF(
            (borderWidth / 2).toFloat(),
            (borderWidth / 2).toFloat(),
            w - borderWidth / 2,
            h - borderWidth / 2
        )

        // Example: a 100 px square with the default 6 px border gives bounds from 3 to 97, and the
        // centred stroke then spans 0 to 100. The path is reset on each draw so that shapes don't
        // stack up.
        clipPath!!.reset()
        clipPath!!.addRoundRect(bounds!!, cornerRadius, cornerRadius, Path.Direction.CCW)
        canvas.clipPath(clipPath!!)

        // The image is drawn inside the clip, then the border is drawn on top, covering the
        // image's edge.
        super.onDraw(canvas)
        canvas.drawRoundRect(bounds!!, cornerRadius, cornerRadius, borderPaint!!)
    }

    private class IconLoadCallback(private val view: RandomOurAppsImageView) : AppIconCallback {
        override fun onIconLoaded(randomAppIcon: Drawable) {
            // Clearing the tint shows the loaded icon in its own colours.
            view.imageTintList = null
            view.setImageDrawable(randomAppIcon)
        }
    }

    private fun loadRandomIcon() {
        // Sets the manager's context, which its preference methods need, before the loader is
        // used.
        MymOtherAppsManager.context = context.applicationContext
        AppsLoader().forGroup(MymOtherAppsManager.groupType).loadIcon(IconLoadCallback(this))
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // This runs on gaining and on losing focus alike, so each change loads another icon about
        // 100 ms later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ loadRandomIcon() }, 100)
    }
}
