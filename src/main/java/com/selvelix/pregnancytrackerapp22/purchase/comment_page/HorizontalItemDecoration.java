/*
 * Adds equal left and right spacing around each item of a RecyclerView, converting the dimension
 * resource to pixels once in the constructor.
 */
package com.selvelix.pregnancytrackerapp22.purchase.comment_page;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration{
    private final float horizontalMarginInPx;

    public HorizontalItemDecoration(Context context, @DimenRes int horizontalMarginInPx) {
        this.horizontalMarginInPx = context.getResources().getDimension(horizontalMarginInPx);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The superclass call zeroes outRect, so top and bottom stay 0. With a 6.5px margin, each
        // side gets 6 after truncation, and two neighbours sit 12px apart.
        outRect.right = (int)horizontalMarginInPx;
        outRect.left = (int)horizontalMarginInPx;
    }
}
