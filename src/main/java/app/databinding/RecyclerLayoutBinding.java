/*
 * Keeps a LinearLayout root and its RecyclerView as final fields. It implements l9.a_2 instead of
 * ViewBinding, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding implements l9.a_2 {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull Button button) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override // l9.a_2
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
