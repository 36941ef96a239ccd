/*
 * Gives typed access to the birth type screen, whose only required child is a RecyclerView under a
 * LinearLayout root. inflate builds the view from its layout and passes it to bind. bind either
 * finds that child and returns the binding, or throws a NullPointerException carrying the child's
 * resource name.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;


public final class PrtFragmentBirthTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewBirthType;

  private PrtFragmentBirthTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewBirthType) {
    this.rootView = rootView;
    this.recyclerviewBirthType = recyclerviewBirthType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentBirthTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentBirthTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so the view is never attached twice; when attachment
    // is requested, it happens only through addView.
    View root = inflater.inflate(R.layout.prt_fragment_birth_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentBirthTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerview_birth_type;
      // With a single lookup, the error, if there is one, can only name recyclerview_birth_type.
      RecyclerView recyclerviewBirthType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBirthType == null) {
        break missingId;
      }

      return new PrtFragmentBirthTypeBinding((LinearLayout) rootView, recyclerviewBirthType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
