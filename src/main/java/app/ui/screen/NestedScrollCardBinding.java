package app.ui.screen;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a NestedScrollView. Every other view is held in a final field set once here.
 */
public final class NestedScrollCardBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  /** The launcher-notification row. */
  @NonNull
  public final RelativeLayout headerLayout;

  /** The launcher-notification switch image. */
  @NonNull
  public final ImageView imageView;

  /** Licences, share, ad consent and subscription rows, in screen order. */
  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowFour;

  /** The footer that takes the update button. */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The rate row is taken but not kept: its listener is set by the caller. Rows share one type, so
   * a shifted argument compiles silently and binds the wrong row.
   */
  public NestedScrollCardBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView imageView, @NonNull RelativeLayout rowOne,
      @NonNull RelativeLayout rateLayout, @NonNull RelativeLayout rowTwo,
      @NonNull RelativeLayout rowThree, @NonNull RelativeLayout rowFour,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
