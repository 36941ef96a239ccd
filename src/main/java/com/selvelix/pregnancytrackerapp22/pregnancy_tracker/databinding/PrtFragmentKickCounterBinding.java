/*
 * Inflates the prt_fragment_kick_counter layout and holds typed references to eleven of its
 * descendant views plus its LinearLayout root. Both inflate overloads end in bind. bind looks up
 * each view by its ID in a fixed order. It then either builds the binding through the private
 * constructor or throws an exception naming the first ID it could not find. A caller therefore
 * gets either an object with every final field set once, or an exception, never a partly filled
 * binding.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentKickCounterBinding implements ViewBinding {
  /**
   * The top view of the inflated hierarchy, returned by getRoot; bind casts it to LinearLayout, so
   * the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationTextview;

  @NonNull
  public final LinearLayout kickCounterLayout;

  @NonNull
  public final LinearLayout kickInfoLayout;

  @NonNull
  public final TextView kickNumberTextview;

  @NonNull
  public final RecyclerView kickRecyclerView;

  @NonNull
  public final LinearLayout kickStartLayout;

  @NonNull
  public final TextView kickStatusTextview;

  /**
   * A descendant found under the ID rootLayout, held separately from rootView; the two are
   * different fields and are not looked up the same way.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView startTimeTextview;

  @NonNull
  public final ImageView topImageview;

  @NonNull
  public final LinearLayout weekLayout;

  /**
   * Private, so bind is the only place an instance is built, and only after all eleven lookups
   * succeed.
   */
  private PrtFragmentKickCounterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView durationTextview, @NonNull LinearLayout kickCounterLayout,
      @NonNull LinearLayout kickInfoLayout, @NonNull TextView kickNumberTextview,
      @NonNull RecyclerView kickRecyclerView, @NonNull LinearLayout kickStartLayout,
      @NonNull TextView kickStatusTextview, @NonNull LinearLayout rootLayout,
      @NonNull TextView startTimeTextview, @NonNull ImageView topImageview,
      @NonNull LinearLayout weekLayout) {
    this.rootView = rootView;
    this.durationTextview = durationTextview;
    this.kickCounterLayout = kickCounterLayout;
    this.kickInfoLayout = kickInfoLayout;
    this.kickNumberTextview = kickNumberTextview;
    this.kickRecyclerView = kickRecyclerView;
    this.kickStartLayout = kickStartLayout;
    this.kickStatusTextview = kickStatusTextview;
    this.rootLayout = rootLayout;
    this.startTimeTextview = startTimeTextview;
    this.topImageview = topImageview;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentKickCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container and the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentKickCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.prt_fragment_kick_counter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentKickCounterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // with id still set to the ID that failed.
    missingId: {
      // Each ID is stored in id before its lookup, so the order of the lookups decides which
      // missing view is reported when several are absent.
      id = R.id.duration_textview;
      TextView durationTextview = ViewBindings.findChildViewById(rootView, id);
      if (durationTextview == null) {
        break missingId;
      }

      id = R.id.kick_counter_layout;
      LinearLayout kickCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (kickCounterLayout == null) {
        break missingId;
      }

      id = R.id.kick_info_layout;
      LinearLayout kickInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (kickInfoLayout == null) {
        break missingId;
      }

      id = R.id.kick_number_textview;
      TextView kickNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (kickNumberTextview == null) {
        break missingId;
      }

      // For example, if the layout lacks kick_recyclerView, the first four lookups succeed, the
      // fifth returns null, and the break leaves id at R.id.kick_recyclerView, so the message
      // names that resource.
      id = R.id.kick_recyclerView;
      RecyclerView kickRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (kickRecyclerView == null) {
        break missingId;
      }

      id = R.id.kick_start_layout;
      LinearLayout kickStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (kickStartLayout == null) {
        break missingId;
      }

      id = R.id.kick_status_textview;
      TextView kickStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (kickStatusTextview == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.start_time_textview;
      TextView startTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextview == null) {
        break missingId;
      }

      id = R.id.top_imageview;
      ImageView topImageview = ViewBindings.findChildViewById(rootView, id);
      if (topImageview == null) {
        break missingId;
      }

      id = R.id.weekLayout;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new PrtFragmentKickCounterBinding((LinearLayout) rootView, durationTextview,
          kickCounterLayout, kickInfoLayout, kickNumberTextview, kickRecyclerView, kickStartLayout,
          kickStatusTextview, rootLayout, startTimeTextview, topImageview, weekLayout);
    }
    // Turns the numeric ID left in id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
