/*
 * Shows a 35 dp toolbar button that opens OurAppsActivity, made of an icon image with a small
 * badge in its top-end corner, and hides itself when the remote config flag our_apps_icon_enabled
 * is false. Remote config also picks the look: "icon_gift" shows a fixed gift image with a numeric
 * badge, and "icon_random" shows a loaded app icon with rounded corners and an ad badge. Each
 * window focus change re-reads that type, applies the placeholder look and, after 100 ms, asks
 * OurAppsIconLoader for a random icon. IconCallback then applies the result through setBadgeCount
 * and setIconDrawable, which reach the child views only through safe calls.
 */
package com.selvelix.pregnancytrackerapp22.base.othersapps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.base.activities.OurAppsActivity
import app.ui.effects.setScaleClickWithEvent
import remoteconfig.RemoteConfigHelper.ConfigProvider

/**
 * Callers must pass a non-null context, because the !! throws otherwise, and must supply all three
 * arguments, since no shorter constructor is declared.
 */
class RandomOurAppsImageView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    FrameLayout(context!!, attrs, defStyleAttr) {

    private var countView: TextView? = null
    private var iconView: ImageView? = null
    /**
     * Holds pixels, not dp. For example, at density 3.0 it is 18 px. setIconDrawable uses it for
     * the stroke shape and passes it to roundBitmap.
     */
    private var cornerRadius: Int = dpToPx(6) // Adjust the corner radius as needed
    /**
     * IconCallback compares this with "icon_gift" and "icon_random". Any other value, or null,
     * leaves the icon and badge unchanged.
     */
    private var toolbarIconType: String? = null
    private var iconEnabled: Boolean? = null

    init {
        // Set up the layout and views
        initViews()
    }

    /**
     * applyDimension returns a float and toInt truncates it. For example, 35 dp at density 2.625
     * is 91.875, which becomes 91 px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Draws the source through a clamped BitmapShader into a new ARGB_8888 bitmap of the same
     * size, so only the rounded rectangle is opaque and the corners stay transparent. The drawn
     * radius is the argument times 3.33, so 18 px becomes about 60 px.
     */
    private fun roundBitmap(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        val output = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader =
            BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas.drawRoundRect(rectF, cornerRadius * 3.33f, cornerRadius * 3.33f, paint)

        return output
    }


    private fun initViews() {

        iconEnabled = ConfigProvider.getValues().getBoolean("our_apps_icon_enabled")
        toolbarIconType = ConfigProvider.getValues().getString("our_apps_toolbar_icon_type")

        // Only an explicit false hides the view, so a null value counts as enabled. A hidden view
        // returns before any child view is created, so iconView and countView stay null.
        if (iconEnabled == false) {
            visibility = GONE
            return
        }
        val params = LayoutParams(dpToPx(35), dpToPx(35))
        layoutParams = params
        visibility = VISIBLE

        setScaleClickWithEvent(MymOurAppsManager.getIconClickEvent()) {
            OurAppsActivity.start(context, MymOurAppsManager.style, toolbarIconType)
        }

        iconView = ImageView(context).apply {
            layoutParams = LayoutParams(
                dpToPx(32),
                dpToPx(32)
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                setMargins(dpToPx(1), dpToPx(2), dpToPx(2), dpToPx(1))
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        countView = TextView(context).apply {
            width = dpToPx(14)
            height = dpToPx(14)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textSize = 8f // Adjust the text size as needed
            typeface = Typeface.DEFAULT_BOLD
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.END
            }
        }

        addView(iconView)
        addView(countView)
    }


    /**
     * Stores the application context on MymOurAppsManager, then defers the load by 100 ms on the
     * main looper. Until that runs, the posted lambda holds a reference to this view.
     */
    private fun getRandomIcon() {
        MymOurAppsManager.context = context.applicationContext
        Handler(Looper.getMainLooper()).postDelayed(
            {
                OurAppsIconLoader().setStyle(MymOurAppsManager.style)
                    .loadRandomIcon(IconCallback(randomOurAppsImageView = this))
            },
            100
        )
    }

    /**
     * Nested rather than inner, so it reaches the view only through the reference passed in. The
     * count is used only in gift mode and the drawable only in random mode.
     */
    class IconCallback(private val randomOurAppsImageView: RandomOurAppsImageView) :
        RandomIconCallback {
        override fun onIconLoaded(randomAppIcon: Drawable, count: Int) {

            if (randomOurAppsImageView.toolbarIconType == "icon_gift") {
                randomOurAppsImageView.setBadgeCount(count)
            } else if (randomOurAppsImageView.toolbarIconType == "icon_random") {
                randomOurAppsImageView.setIconDrawable(randomAppIcon)
                randomOurAppsImageView.setBadgeCount(-1) // Set to -1 to show the ad icon
            }
        }
    }

    /**
     * -1 is a sentinel that switches the badge to the ad background and leaves any earlier text in
     * place. Every other value, including 0, is written as text on the round count background.
     */
    fun setBadgeCount(count: Int) {
        if (count == -1) {
            countView?.setBackgroundResource(R.drawable.base_our_apps_ad_icon)
        } else {
            // show count icon
            countView?.apply {
                text = count.toString()
                setBackgroundResource(R.drawable.base_bg_round_count)
            }
        }
    }

    fun setIconDrawable(imageDrawable: Drawable) {
        // Any drawable that is not a BitmapDrawable throws ClassCastException here.
        val bitmapDrawable = imageDrawable as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        val roundedBitmap = roundBitmap(bitmap, cornerRadius.toFloat())

        // Create a BitmapDrawable from the rounded bitmap
        val originalDrawable = BitmapDrawable(context.resources, roundedBitmap)

        // Create a rounded rectangle shape for the background
        val roundedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = this@RandomOurAppsImageView.cornerRadius.toFloat()
            setStroke(2, Color.WHITE) // Add a white stroke
            setColor(Color.TRANSPARENT)
        }

        // Combine the original drawable and the rounded background
        val layerDrawable = LayerDrawable(arrayOf(originalDrawable, roundedDrawable))

        iconView?.apply {
            background = layerDrawable
            outlineProvider = ViewOutlineProvider.BOUNDS
            clipToOutline = true
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Runs both when focus is gained and when it is lost, so every change re-applies the
     * placeholder look and starts another delayed icon load.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        toolbarIconType = ConfigProvider.getValues().getString("our_apps_toolbar_icon_type")

        if (toolbarIconType == "icon_gift") {
            iconView?.setImageResource(R.drawable.base_ic_gift_ads)
            countView?.setBackgroundResource(R.drawable.base_bg_round_count)
        } else if (toolbarIconType == "icon_random") {
            countView?.setBackgroundResource(R.drawable.base_our_apps_ad_icon)
        }

        getRandomIcon()
    }
}
