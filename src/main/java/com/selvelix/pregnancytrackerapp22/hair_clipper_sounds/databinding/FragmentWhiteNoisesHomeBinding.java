/*
 * Binds fragment_white_noises_home, a LinearLayout holding the sound RecyclerView, to typed
 * fields. inflate builds the layout and optionally attaches it. bind finds recyclerViewSound by
 * ID, and a missing view raises a NullPointerException that names it. Unlike the bindings above,
 * it reads layout and view IDs from the app-wide R class.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.databinding;

import com.selvelix.pregnancytrackerapp22.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentWhiteNoisesHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSound;

  private FragmentWhiteNoisesHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSound) {
    this.rootView = rootView;
    this.recyclerViewSound = recyclerViewSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhiteNoisesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhiteNoisesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Passing false keeps the returned view as the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_white_noises_home, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhiteNoisesHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the error path can report which view was missing.
      id = R.id.recyclerViewSound;
      RecyclerView recyclerViewSound = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSound == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new FragmentWhiteNoisesHomeBinding((LinearLayout) rootView, recyclerViewSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
