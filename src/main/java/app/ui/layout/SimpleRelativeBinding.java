/*
 * Wraps a RelativeLayout root so it can be handed out through getRoot; the root is the only view
 * this binding keeps a reference to.
 */
package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleRelativeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public SimpleRelativeBinding(@NonNull RelativeLayout rootView, @NonNull Button lockButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
