/*
 * Exposes the views of a statistics list: two label and value TextView pairs, LinearLayout rows, a
 * RecyclerView and a footer row under a LinearLayout root. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class StatsListBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView firstLabel;

    /**
     * The TextViews map by position: the first becomes firstLabel, the second secondLabel, the
     * third firstValue and the fourth secondValue. The LinearLayouts fill rootView, firstRow and
     * footerRow in order. Swapping same-typed arguments would show labels where values belong.
     */
    public StatsListBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout3, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.firstLabel = textView;
        this.firstRow = linearLayout2;
        this.secondLabel = textView2;
        this.recyclerView = recyclerView;
        this.footerRow = linearLayout3;
        this.firstValue = textView3;
        this.secondValue = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
