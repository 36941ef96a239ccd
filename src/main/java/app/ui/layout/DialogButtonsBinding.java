/*
 * Keeps final references to a layout's root, title and message texts and two buttons, so callers
 * reach those views through fields; getRoot returns the root.
 */
package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleText;

  /**
   * Binding is positional: both buttons and both texts share a type, so swapped arguments compile
   * yet wire the wrong view.
   */
  public DialogButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
