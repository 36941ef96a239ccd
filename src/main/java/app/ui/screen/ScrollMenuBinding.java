package app.ui.screen;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import l9.a_2;

/**
 * The root is the ScrollView, so getRoot returns it and not the header layout.
 */
public final class ScrollMenuBinding implements a_2 {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final RelativeLayout itemLayout2;

  @NonNull
  public final RelativeLayout itemLayout3;

  @NonNull
  public final RelativeLayout itemLayout4;

  @NonNull
  public final ImageButton optionsButton;

  /**
   * Four RelativeLayouts and three ImageButtons are taken by position. Reordering arguments of one
   * type compiles but binds the wrong views.
   */
  public ScrollMenuBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout itemLayout1, @NonNull RelativeLayout itemLayout2,
      @NonNull RelativeLayout itemLayout3, @NonNull RelativeLayout itemLayout4,
      @NonNull ImageButton backButton, @NonNull ImageButton closeButton,
      @NonNull ImageButton optionsButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.optionsButton = optionsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
