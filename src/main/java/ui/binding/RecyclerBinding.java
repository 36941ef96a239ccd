/*
 * View binding for a LinearLayout root containing a RecyclerView and a footer layout. All three
 * views are set once in the constructor, and getRoot hands back the outer root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout footer;

    public RecyclerBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout footer
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
