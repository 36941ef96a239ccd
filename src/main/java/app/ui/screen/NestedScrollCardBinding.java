package app.ui.screen;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import l9.a_2;

/**
 * The root is a NestedScrollView. Every other view is held in a final field set once here.
 */
public final class NestedScrollCardBinding implements a_2 {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final RelativeLayout itemLayout2;

  @NonNull
  public final RelativeLayout itemLayout3;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Parameter order differs from field order, and the item layouts share one type. A shifted
   * argument compiles silently and binds the wrong item.
   */
  public NestedScrollCardBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout footerLayout,
      @NonNull ImageView imageView3, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout itemLayout0, @NonNull RelativeLayout itemLayout1,
      @NonNull RelativeLayout itemLayout2, @NonNull RelativeLayout itemLayout3,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.footerLayout = footerLayout;
    this.imageView3 = imageView3;
    this.headerLayout = headerLayout;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
