package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the card root, three icons, the title, description, content layout and count button.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button countButton;

  @NonNull
  public final TextView descriptionText2;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments go by position and several share a type, so misordered icons or layouts compile
   * silently. Keep call sites in this parameter order.
   */
  public ItemCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconOne,
      @NonNull TextView titleText, @NonNull ImageView iconTwo, @NonNull LinearLayout layoutFooter,
      @NonNull ImageView iconThree, @NonNull LinearLayout layoutContent,
      @NonNull Button countButton, @NonNull TextView descriptionText2) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.titleText = titleText;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.layoutContent = layoutContent;
    this.countButton = countButton;
    this.descriptionText2 = descriptionText2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
