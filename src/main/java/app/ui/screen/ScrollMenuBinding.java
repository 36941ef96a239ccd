/*
 * Keeps final references to a scrolling menu screen: its ScrollView root, a header, four section
 * rows and back, close and menu buttons, with getRoot returning the root.
 */
package app.ui.screen;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ScrollMenuBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout section1;

  @NonNull
  public final RelativeLayout section2;

  @NonNull
  public final RelativeLayout section3;

  @NonNull
  public final RelativeLayout section4;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Arguments bind by position: the five RelativeLayouts come before the three ImageButtons, and
   * within each group the types match, so swapping, say, section2 and section3 compiles and
   * attaches the wrong row.
   */
  public ScrollMenuBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout section1, @NonNull RelativeLayout section2,
      @NonNull RelativeLayout section3, @NonNull RelativeLayout section4,
      @NonNull ImageButton backButton, @NonNull ImageButton closeButton,
      @NonNull ImageButton menuButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
