/*
 * Abstract base for a card that shows a diet history item with an icon and a title, holding the
 * item and the plan it is compared against; the subclass reads mItem and mPlan when it updates the
 * two views.
 */
package app.ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lifecycle.DietHistoryItem;
import lifecycle.DietViewModel;

import w4.d_2;
import w4.g_2;

public abstract class StatusCardBinding extends g_2 {
  public static final int NONE = 0;

  public DietHistoryItem mItem;

  public DietViewModel mPlan;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  public StatusCardBinding(d_2 _bindingComponent, View _root, ImageView iconView,
      TextView titleView) {
    super(_root, 1, _bindingComponent);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable DietHistoryItem item);

  public abstract void setPlan(@Nullable DietViewModel plan);
}
