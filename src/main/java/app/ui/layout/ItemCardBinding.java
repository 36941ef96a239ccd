/*
 * Keeps final references to a card layout's root, inner content layout, title and description
 * texts, three icons and an action button, with getRoot returning the root for the caller to
 * attach.
 */
package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments bind by position and not in field order; with three ImageView and two LinearLayout
   * parameters, swapping iconTwo and iconThree, for instance, compiles and silently binds the
   * wrong image.
   */
  public ItemCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconOne,
      @NonNull TextView titleText, @NonNull ImageView iconTwo, @NonNull LinearLayout layoutFooter,
      @NonNull ImageView iconThree, @NonNull LinearLayout contentLayout,
      @NonNull Button actionButton, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.titleText = titleText;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
