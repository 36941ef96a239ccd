/*
 * Base layout for ring views, with default dot size 20, stroke width 3, and the theme's primary
 * color as the starting color.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class BaseRingView extends LinearLayout {
    public int dotSize;
    public int strokeWidth;
    public int color = ThemeColors.primaryColor;

    public BaseRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dotSize = 20;
        strokeWidth = 3;
    }

}
