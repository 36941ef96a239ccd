/*
 * Pairs the history layout's RelativeLayout root with the blank placeholder and the summary list.
 * The constructor is public and does no lookup, so the caller supplies views from that layout; the
 * annotations declare but do not enforce that none is null.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for diet_fragment_history; DietHistoryFragment looks the views up itself.
 */
public final class DietHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blankLayout;

  @NonNull
  public final RecyclerView summaryRecyclerView;

  public DietHistoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout blankLayout,
      @NonNull RecyclerView summaryRecyclerView) {
    this.rootView = rootView;
    this.blankLayout = blankLayout;
    this.summaryRecyclerView = summaryRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
