/*
 * Holds an action button, a TextView, a RecyclerView and their LinearLayout root, and returns the
 * root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The Button is the first argument and the root the second. The single TextView becomes
     * emptyText, so the argument order must match these positions.
     */
    public RecyclerTextBinding(@NonNull Button button, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.actionButton = button;
        this.emptyText = textView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
