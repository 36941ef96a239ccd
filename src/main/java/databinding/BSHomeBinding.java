/*
 * Pairs the home layout's LinearLayout root with its relaxing-sounds and white-noise sections.
 * Nothing here looks views up, so whoever builds it must pass views already found in that layout;
 * the annotations declare them non-null but nothing checks it.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for bs_fragment_home; BSHomeFragment looks the views up itself.
 */
public final class BSHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout relaxingSoundsLayout;

  @NonNull
  public final LinearLayout whiteNoisesLayout;

  public BSHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout relaxingSoundsLayout,
      @NonNull LinearLayout whiteNoisesLayout) {
    this.rootView = rootView;
    this.relaxingSoundsLayout = relaxingSoundsLayout;
    this.whiteNoisesLayout = whiteNoisesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
