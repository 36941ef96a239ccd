package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

object DrawableUtils {
    // Convert drawableId to Drawable
    fun getDrawableById(drawableId: Int, context: Context?): Drawable? {
        context ?: return null
        // Id 0 names no resource, so null is returned without a lookup.
        if (drawableId == 0) return null
        return ContextCompat.getDrawable(context, drawableId)
    }

    fun createGradientDrawable(
        context: Context,
        cornerRadius: Float,
        orientation: GradientDrawable.Orientation,
        vararg colorResIds: Int,
    ): GradientDrawable? {
        // Convert color resource IDs to colors, zero IDs become transparent
        val colors = colorResIds
            .map { drawableId ->
                if (drawableId == 0) Color.TRANSPARENT
                else context.resources.getColor(drawableId, null)
            }

        // If no colors were given, return null
        if (!colors.any()) return null

        // If only one color, create a gradient from that color to itself
        val finalColors = when {
            // GradientDrawable needs at least two colors, so a single color is doubled into a flat
            // fill.
            colors.size == 1 -> intArrayOf(colors[0], colors[0])
            else -> colors.toIntArray()
        }

        // Builds a new drawable on every call, so callers may mutate it freely.
        return GradientDrawable().apply {
            setColors(finalColors)
            this.cornerRadius = cornerRadius
            this.orientation = orientation
        }
    }
}
