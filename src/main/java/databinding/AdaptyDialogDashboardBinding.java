/*
 * Holds the dashboard dialog's FrameLayout root and its loading layout. There is no inflate or
 * bind here, so the caller finds both views itself and passes them to the public constructor.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for selnodex_dialog_dashboard, built by the dashboard itself from the inflated root.
 */
public final class AdaptyDialogDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selnodexLoadingLayout;

  public AdaptyDialogDashboardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout selnodexLoadingLayout) {
    this.rootView = rootView;
    this.selnodexLoadingLayout = selnodexLoadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
