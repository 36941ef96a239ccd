/*
 * Holds an action Button, a LinearLayout root and a RecyclerView as fields, with getRoot returning
 * the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerButtonBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The Button comes first and the root second, unlike most bindings here. A caller building
     * this by hand must not pass the LinearLayout first.
     */
    public RecyclerButtonBinding(@NonNull Button button, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.actionButton = button;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
