/*
 * Keeps final references to a list screen's root, its RecyclerView and a footer container, with
 * getRoot returning the root.
 */
package app.ui.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root and the footer are both LinearLayout, so passing them in swapped order compiles but
   * makes getRoot return the footer.
   */
  public RecyclerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout footerContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.footerContainer = footerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
