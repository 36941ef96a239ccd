/*
 * Draws one circle with the given paint inside a square view whose side is twice the radius.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CircleView extends View {
    public int radius;
    public float progress;
    public Paint paint;

    public CircleView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress sets both x and y of the center, so the center moves along the diagonal; with
        // radius 10, a progress of 10 centers the circle in the 20 by 20 view.
        canvas.drawCircle(this.progress, this.progress, (float) this.radius, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces the size the parent asked for.
        this.setMeasuredDimension(this.radius * 2, this.radius * 2);
    }
}
