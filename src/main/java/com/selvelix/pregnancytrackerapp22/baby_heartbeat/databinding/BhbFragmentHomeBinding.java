/*
 * Binds the bhb_fragment_home layout, a RelativeLayout holding a bottom LinearLayout, a start
 * Button and a title TextView. inflate inflates the layout and forwards the root to bind. bind
 * resolves each child by ID in turn, and only if all three exist does it build the binding. Any
 * gap raises a NullPointerException carrying the resource name of the first missing ID.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R;

/**
 * A view binding class for the layout {@code bhb_fragment_home.xml}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 */
public final class BhbFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button startButton;

  /**
   * Despite its name, this field is typed as a TextView, matching the title_layout view the lookup
   * expects.
   */
  @NonNull
  public final TextView titleLayout;

  private BhbFragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button startButton,
      @NonNull TextView titleLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.startButton = startButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BhbFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BhbFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters during inflation. Attaching is done separately
    // so that the returned binding wraps the layout root and not the parent.
    View root = inflater.inflate(R.layout.bhb_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BhbFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three checks share one exit. Whichever lookup fails first leaves its ID in id, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutView == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButtonView = ViewBindings.findChildViewById(rootView, id);
      if (startButtonView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextView titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after every child was found, so a wrong
      // root type shows up as ClassCastException, not as a missing ID.
      return new BhbFragmentHomeBinding((RelativeLayout) rootView, bottomLayoutView,
          startButtonView, titleLayoutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
