/*
 * Lays a blurred, tinted snapshot of a ViewGroup over that group. blurActivityDecor picks the
 * activity's decor view and either blurs it now or posts the work until layout gives it a size;
 * blurViewGroupAsync moves the call onto the main thread when needed. blurViewGroup reads the
 * view's drawing cache and draws it shrunk and tinted into a small bitmap. It blurs that bitmap
 * with BitmapBlur, or with an in-place stack blur when that throws RSRuntimeException, then scales
 * it back up. The result becomes the background of a new child view, and every call that passes
 * the null-context check adds one more such child.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.renderscript.RSRuntimeException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.graphics.BitmapBlur
import app.graphics.IntQuintet
import androidx.core.graphics.ColorUtils
import common.FragmentUtils
import kotlin.math.abs

object BlurUtils {
    /**
     * Radius given to BitmapBlur and to the fallback; 20 gives a window of 2*20+1 = 41 samples.
     */
    const val DEFAULT_BLUR_RADIUS = 20
    /**
     * Divisor for the snapshot size, so a 1080x1920 view is blurred at 270x480 and stretched back.
     */
    const val DEFAULT_BLUR_SCALE_FACTOR = 4
    /**
     * A color resource ID whose value becomes the tint at alpha 100; passing 0 makes blurViewGroup
     * start from Color.TRANSPARENT instead.
     */
    const val DEFAULT_BLUR_COLOR = android.R.color.black

    /**
     * From a background thread this posts blurViewGroup to the main looper and returns true at
     * once, so that call's result is lost. On the main thread it returns blurViewGroup's result
     * directly.
     */
    fun blurViewGroupAsync(
        context: Context?,
        viewGroup: ViewGroup,
        blurColor: Int = DEFAULT_BLUR_COLOR
    ): Boolean {
        context ?: return false
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            // Post to main thread
            Handler(Looper.getMainLooper()).post {
                blurViewGroup(context, viewGroup, blurColor)
            }
            true
        } else {
            blurViewGroup(context, viewGroup, blurColor)
        }
    }

    /**
     * Applies blur effect to a view by creating a new view with a blurred background
     *
     * @param context The context for accessing resources
     * @param viewGroup The ViewGroup whose bounds determine the blur area dimensions
     * @return false if the context is null, true otherwise
     */
    fun blurViewGroup(
        context: Context?,
        viewGroup: ViewGroup,
        blurColor: Int = DEFAULT_BLUR_COLOR
    ): Boolean {
        // Resources are needed below, so a null context returns before the view is touched.
        context ?: return false

        // Initialize blur parameters with default values
        val blurColorValue = if (blurColor == 0) Color.TRANSPARENT else {
            // blurColor is a resource ID, resolved here with no theme.
            context.resources.getColor(blurColor, null)
        }

        // first and second hold the measured width and height, third the radius, fourth the scale
        // divisor and fifth the tint; the later assignment to fifth replaces the zero.
        val blurParams = IntQuintet().apply {
            fifth = 0
            third = DEFAULT_BLUR_RADIUS
            fourth = DEFAULT_BLUR_SCALE_FACTOR
            // Alpha 100 of 255, about 39%, lets the snapshot show through the tint.
            fifth = ColorUtils.setAlphaComponent(blurColorValue, 100)
            // Measured size: a group that has not been measured gives 0, and a 0 side skips the
            // bitmap entirely.
            first = viewGroup.measuredWidth
            second = viewGroup.measuredHeight
        }

        // Calculate scaled dimensions
        val scaledDimensions = intArrayOf(
            blurParams.first / blurParams.fourth,
            blurParams.second / blurParams.fourth
        )

        // Get context resources
        val resources = context.resources

        // Prepare view for drawing cache
        viewGroup.apply {
            // Destroying the old cache before drawingCache is read makes the snapshot reflect the
            // current content, rendered at low quality.
            isDrawingCacheEnabled = true
            destroyDrawingCache()
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_LOW
        }
        val decorView: View = viewGroup
        val decorViewBitmap = decorView.drawingCache
        // The group's own context is passed to BitmapBlur, while the overlay is built with the
        // caller's context.
        val targetContext = decorView.context

        // Stays null when there is no snapshot or a scaled side rounds down to 0, e.g. a width of
        // 3 with divisor 4; the overlay then gets a BitmapDrawable with no bitmap.
        var bitmap: Bitmap? = null

        // Blur only when both scaled dimensions are non-zero
        if (decorViewBitmap != null && scaledDimensions.all { dimension -> dimension != 0 }) {
            // Create initial bitmap
            bitmap = Bitmap.createBitmap(
                scaledDimensions[0],
                scaledDimensions[1],
                Bitmap.Config.ARGB_8888
            )

            // Create canvas and draw original content
            Canvas(bitmap).apply {
                // Scaling the canvas by 1/4 draws the full-size snapshot into the quarter-size
                // bitmap; FILTER_BITMAP_FLAG smooths that downsampling.
                val scaleFactorReciprocal = 1f / blurParams.fourth
                scale(scaleFactorReciprocal, scaleFactorReciprocal)

                val paint = Paint().apply {
                    flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                    // SRC_ATOP tints only where the snapshot has pixels, so transparent areas stay
                    // transparent.
                    colorFilter = PorterDuffColorFilter(blurParams.fifth, PorterDuff.Mode.SRC_ATOP)
                }
                drawBitmap(decorViewBitmap, 0f, 0f, paint)
            }

            try {
                // The return value is not used; every later step reads bitmap itself.
                BitmapBlur.blur(targetContext, bitmap, blurParams.third)
            } catch (e: RSRuntimeException) {
                // With a radius below 1 the fallback is skipped, and the overlay gets no bitmap.
                if (blurParams.third < 1) {
                    bitmap = null
                } else {
                    bitmap?.let {
                        // Stack blur fallback when RenderScript is unavailable
                        val width = it.width
                        val height = it.height
                        // Pixels are copied into one row-major array indexed y*width+x. The
                        // horizontal pass reads it, and the vertical pass overwrites it with the
                        // final colors.
                        val area = width * height
                        val input = IntArray(area)
                        it.getPixels(input, 0, width, 0, 0, width, height)

                        // Last valid column and row; edge samples are clamped to these, so border
                        // pixels repeat past the edges.
                        val widthMinimum = width - 1
                        val heightMinimum = height - 1
                        val scaledRadius = blurParams.third
                        // For radius 20, distance is 40 and diameter 41.
                        val distance = scaledRadius + scaledRadius
                        val diameter = distance + 1
                        // These hold the horizontally blurred red, green and blue of every pixel
                        // between the two passes; alpha is not carried.
                        val sumPixelsR: IntArray = IntArray(area)
                        val sumPixelsG: IntArray = IntArray(area)
                        val sumPixelsB: IntArray = IntArray(area)
                        // sumKernelR stores column indices in the first pass and row offsets in
                        // the second, so it is sized to the longer side.
                        var maximum = width
                        if (height > width) {
                            maximum = height
                        }
                        val sumKernelR: IntArray = IntArray(maximum)

                        // Initialize divideTable
                        val divider = (distance + 1 + 1) shr 1
                        // The triangle weights r+1-|i| over the window add up to (r+1)^2, which
                        // equals divider squared. For r=20 that is 441, and dvTable[s] = s/441
                        // turns a weighted sum of at most 255*441 into a 0..255 channel without
                        // dividing per pixel.
                        val divisorSq = divider * divider
                        val dvTable = IntArray((divisorSq * 256)) { it / divisorSq }
                        // A circular buffer of the window's samples, each holding red, green and
                        // blue; the 41 slots are allocated once and reused by both passes.
                        val blurKernel: Array<IntArray?> = arrayOfNulls<IntArray>(diameter)
                        for (i in blurKernel.indices) {
                            blurKernel[i] = IntArray(3)
                        }

                        // rpw is the start index of the current row, yi the running pixel index,
                        // rbs the weight of a sample and r1 the centre weight r+1.
                        var rpw: Int = 0
                        var rbs = 0
                        var yi = 0
                        val r1 = scaledRadius + 1

                        var y = 0
                        // Horizontal pass: for each row, slide the weighted window left to right
                        // and store the averages in the sum arrays.
                        while (y < height) {
                            var ainSum = 0
                            var ginSum = 0
                            var binSum = 0
                            var aoutSum = 0
                            var goutSum = 0
                            var boutSum = 0
                            var rinSum = 0
                            var gInSum = 0
                            var bInSum = 0
                            // Seeds the window for x=0. Offsets left of 0 clamp to the first
                            // pixel, samples with i<=0 go into the out-sums and samples with i>0
                            // into the in-sums.
                            for (i in -scaledRadius..scaledRadius) {
                                val pixel: Int = input[(yi + (0.coerceAtLeast(i)).coerceAtMost(widthMinimum))]
                                val kernel = blurKernel[i + scaledRadius]!!
                                // Only red, green and blue are kept; the second pass restores
                                // alpha from input when it writes back.
                                kernel[0] = (pixel and 0xff0000) shr 16
                                kernel[1] = (pixel and 0x00ff00) shr 8
                                kernel[2] = (pixel and 0x0000ff)
                                rbs = r1 - abs(i)
                                ainSum += kernel[0] * rbs
                                ginSum += kernel[1] * rbs
                                binSum += kernel[2] * rbs
                                if (i > 0) {
                                    rinSum += kernel[0]
                                    gInSum += kernel[1]
                                    bInSum += kernel[2]
                                } else {
                                    aoutSum += kernel[0]
                                    goutSum += kernel[1]
                                    boutSum += kernel[2]
                                }
                            }
                            // stackpointer marks the slot of the centre sample; slots 0..2r now
                            // hold offsets -r..r.
                            var stackpointer = scaledRadius
                            for (x in 0..<width) {
                                sumPixelsR[yi] = dvTable[ainSum]
                                sumPixelsG[yi] = dvTable[ginSum]
                                sumPixelsB[yi] = dvTable[binSum]
                                // Each step right lowers every sample's weight on the left half by
                                // one, so the whole out-sum is subtracted. Once the entering
                                // sample joins the in-sum, the in-sum is added.
                                ainSum -= aoutSum
                                ginSum -= goutSum
                                binSum -= boutSum

                                // stackpointer - r + diameter, taken mod diameter, is the slot of
                                // the leftmost sample, which leaves the window and is overwritten
                                // by the entering pixel.
                                val stackstart = stackpointer - scaledRadius + diameter
                                var kernel = blurKernel[stackstart % diameter]!!

                                aoutSum -= kernel[0]
                                goutSum -= kernel[1]
                                boutSum -= kernel[2]

                                if (y == 0) {
                                    // On the first row this records, for each x, the entering
                                    // column x+r+1 clamped to the last column; later rows reuse
                                    // it.
                                    sumKernelR[x] = (x + scaledRadius + 1).coerceAtMost(widthMinimum)
                                }
                                val pixel = input[rpw + sumKernelR[x]]

                                kernel[0] = (pixel and 0xff0000) shr 16
                                kernel[1] = (pixel and 0x00ff00) shr 8
                                kernel[2] = (pixel and 0x0000ff)

                                rinSum += kernel[0]
                                gInSum += kernel[1]
                                bInSum += kernel[2]

                                ainSum += rinSum
                                ginSum += gInSum
                                binSum += bInSum

                                // The new centre sample moves from the in-half to the out-half,
                                // since it now sits at the centre.
                                stackpointer = (stackpointer + 1) % diameter
                                kernel = blurKernel[stackpointer]!!

                                aoutSum += kernel[0]
                                goutSum += kernel[1]
                                boutSum += kernel[2]

                                rinSum -= kernel[0]
                                gInSum -= kernel[1]
                                bInSum -= kernel[2]

                                ++yi
                            }
                            // rpw moves to the next row; yi is already there after width
                            // increments.
                            rpw += width

                            y += 1
                        }

                        // Vertical pass: the same window runs down each column over the horizontal
                        // results, and the final pixels are written back into input.
                        var x = 0
                        while (x < width) {
                            var ainSum = 0
                            var ginSum = 0
                            var binSum = 0
                            var aoutSum = 0
                            var goutSum = 0
                            var boutSum = 0
                            var rinSum = 0
                            var gInSum = 0
                            var bInSum = 0
                            // yp starts r rows above the top, so the clamp to 0 repeats the first
                            // row until the window reaches it.
                            var yp = -scaledRadius * width
                            for (i in -scaledRadius..scaledRadius) {
                                yi = 0.coerceAtLeast(yp) + x

                                val kernel = blurKernel[i + scaledRadius]!!

                                kernel[0] = sumPixelsR[yi]
                                kernel[1] = sumPixelsG[yi]
                                kernel[2] = sumPixelsB[yi]

                                rbs = r1 - abs(i)

                                ainSum += sumPixelsR[yi] * rbs
                                ginSum += sumPixelsG[yi] * rbs
                                binSum += sumPixelsB[yi] * rbs

                                if (i > 0) {
                                    rinSum += kernel[0]
                                    gInSum += kernel[1]
                                    bInSum += kernel[2]
                                } else {
                                    aoutSum += kernel[0]
                                    goutSum += kernel[1]
                                    boutSum += kernel[2]
                                }

                                if (i < heightMinimum) {
                                    yp += width
                                }
                            }
                            // yi walks down column x, one row (width entries) per step.
                            yi = x
                            var stackpointer = scaledRadius
                            for (y in 0..<height) {
                                // Keeps each pixel's original alpha byte (mask 0xFF000000) and
                                // replaces red, green and blue with the averages.
                                input[yi] =
                                    (-0x1000000 and input[yi]) or (dvTable[ainSum] shl 16) or
                                            (dvTable[ginSum] shl 8) or
                                            dvTable[binSum]
                                ainSum -= aoutSum
                                ginSum -= goutSum
                                binSum -= boutSum

                                val stackstart = stackpointer - scaledRadius + diameter
                                val kernel = blurKernel[stackstart % diameter]!!

                                aoutSum -= kernel[0]
                                goutSum -= kernel[1]
                                boutSum -= kernel[2]

                                if (x == 0) {
                                    // On the first column this stores the start index of the
                                    // entering row, (y+r+1) clamped to the last row, times width;
                                    // other columns add x.
                                    sumKernelR[y] = (y + r1).coerceAtMost(heightMinimum) * width
                                }
                                val pixel = sumKernelR[y] + x

                                kernel[0] = sumPixelsR[pixel]
                                kernel[1] = sumPixelsG[pixel]
                                kernel[2] = sumPixelsB[pixel]

                                rinSum += kernel[0]
                                gInSum += kernel[1]
                                bInSum += kernel[2]

                                ainSum += rinSum
                                ginSum += gInSum
                                binSum += bInSum

                                stackpointer = (stackpointer + 1) % diameter
                                val kernel2 = blurKernel[stackpointer]!!

                                aoutSum += kernel2[0]
                                goutSum += kernel2[1]
                                boutSum += kernel2[2]

                                rinSum -= kernel2[0]
                                gInSum -= kernel2[1]
                                bInSum -= kernel2[2]

                                yi += width
                            }

                            x += 1
                        }

                        // Writes the blurred pixels back into the small bitmap, which the upscale
                        // below reads.
                        it.setPixels(input, 0, width, 0, 0, width, height)
                    }
                }
            }

            // With a divisor other than 1 the bitmap is stretched back to the measured size, e.g.
            // 270x480 to 1080x1920, with filtering. The small bitmap is recycled only after the
            // scaled copy exists.
            if (blurParams.fourth != 1) {
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap!!, blurParams.first, blurParams.second,
                    true
                )
                bitmap.recycle()
                bitmap = scaledBitmap
            }
        }

        // Clean up resources
        decorViewBitmap?.recycle()

        // The tag "c" lets the overlay be found later with findViewWithTag; its background is
        // empty when bitmap stayed null.
        val overlayView = View(context).apply {
            tag = "c"
            background = BitmapDrawable(resources, bitmap)
        }

        // Add overlay view to decor view
        viewGroup.addView(overlayView)

        // True means an overlay was added, even when no blurred bitmap was produced.
        return true
    }

    /**
     * Returns false for an invalid activity or a window whose decor view is not a ViewGroup.
     * Otherwise it returns true, or passes on blurViewGroupAsync's result.
     */
    fun blurActivityDecor(
        activity: Activity,
        blurColor: Int = DEFAULT_BLUR_COLOR
    ): Boolean {
        // Get the current activity's decor view (the root view of the window)
        // Validate activity state
        if (FragmentUtils.isActivityInvalid(activity)) return false

        val viewGroup = activity.window?.decorView as? ViewGroup
        viewGroup ?: return false

        // Try to get current dimensions
        if (viewGroup.width != 0 && viewGroup.height != 0) {
            // The size is known, so the blur runs now, or is posted when the caller is off the
            // main thread.
            return blurViewGroupAsync(activity, viewGroup, blurColor)
        } else {
            // Width or height is still 0 before the first layout, so the blur is posted to the
            // view's queue. True is returned before any overlay exists.
            Log.d("BaseBlurDialog", "viewGroup dimensions not ready, waiting for layout")
            // Use post to ensure the view or it's parent is measured and laid out
            viewGroup.post {
                // This posted call's result is dropped, and the measured size is read only when it
                // runs.
                blurViewGroup(activity, viewGroup, blurColor)
            }
            return true
        }
    }

    /**
     * Uses the black default tint.
     */
    fun blurActivityDefault( activity: Activity): Boolean {
        return blurActivityDecor(activity, DEFAULT_BLUR_COLOR)
    }

}
