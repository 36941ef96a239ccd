/*
 * Binds the heart-rate home screen layout, a relative layout root with a bottom area, a start
 * button and a title text, so callers use typed fields instead of repeated lookups. inflate builds
 * the tree and passes it to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.databinding;

import com.selvelix.pregnancytrackerapp22.heart_rate.R;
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


public final class HrFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView titleTextview;

  private HrFragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button startButton,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.startButton = startButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hr_fragment_home, parent, false);
    // Attaching needs a non-null parent. The one-argument overload attaches nothing, leaving the
    // caller to place getRoot().
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrFragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is bottom_layout, start_button, title_textview. With only the title missing, the first
    // two lookups succeed and the error names title_textview.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a RelativeLayout fails
      // this cast with a ClassCastException.
      return new HrFragmentHomeBinding((RelativeLayout) rootView, bottomLayout, startButton,
          titleTextview);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
