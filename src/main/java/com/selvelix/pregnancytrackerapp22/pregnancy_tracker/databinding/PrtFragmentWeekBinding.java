/*
 * Binds the week screen layout, rooted at a LinearLayout, to thirteen typed view references. These
 * are a week number text, a description, previous and next layouts, a baby image, two inner
 * LinearLayouts, and baby, mother and advice sections, each with a RelativeLayout and a companion
 * plain View. inflate inflates the layout and passes the root to bind. bind checks every id in
 * turn and either returns an instance or throws a NullPointerException naming the first missing
 * id.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentWeekBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, and the cast there fails with
   * ClassCastException if the inflated root is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adviceLayout;

  /**
   * Typed as plain View, so the lookup accepts any view class under advice_selected_view. The same
   * holds for the baby and mother selected views.
   */
  @NonNull
  public final View adviceSelectedView;

  @NonNull
  public final ImageView babyImageview;

  @NonNull
  public final RelativeLayout babyLayout;

  @NonNull
  public final View babySelectedView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionRightLayout;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final RelativeLayout motherLayout;

  @NonNull
  public final View motherSelectedView;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final LinearLayout previousLayout;

  @NonNull
  public final TextView weekNumberText;

  /**
   * Private and called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private PrtFragmentWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adviceLayout, @NonNull View adviceSelectedView,
      @NonNull ImageView babyImageview, @NonNull RelativeLayout babyLayout,
      @NonNull View babySelectedView, @NonNull TextView description,
      @NonNull LinearLayout descriptionRightLayout, @NonNull LinearLayout imageLayout,
      @NonNull RelativeLayout motherLayout, @NonNull View motherSelectedView,
      @NonNull LinearLayout nextLayout, @NonNull LinearLayout previousLayout,
      @NonNull TextView weekNumberText) {
    this.rootView = rootView;
    this.adviceLayout = adviceLayout;
    this.adviceSelectedView = adviceSelectedView;
    this.babyImageview = babyImageview;
    this.babyLayout = babyLayout;
    this.babySelectedView = babySelectedView;
    this.description = description;
    this.descriptionRightLayout = descriptionRightLayout;
    this.imageLayout = imageLayout;
    this.motherLayout = motherLayout;
    this.motherSelectedView = motherSelectedView;
    this.nextLayout = nextLayout;
    this.previousLayout = previousLayout;
    this.weekNumberText = weekNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves parent null and attachToParent false, so the returned root is detached and the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, and the parent only shapes the root's
    // layout params. The add happens below, where a null parent with attachToParent true would
    // throw.
    View root = inflater.inflate(R.layout.prt_fragment_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentWeekBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so breaking out of this block keeps the id that
    // failed. With thirteen checks in sequence, only the first missing view is reported; for
    // example, description is named before week_number_text if both are absent.
    missingId: {
      id = R.id.advice_layout;
      // findChildViewById searches beneath rootView for the id and returns null when nothing
      // matches, which triggers the break.
      RelativeLayout adviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (adviceLayout == null) {
        break missingId;
      }

      id = R.id.advice_selected_view;
      View adviceSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (adviceSelectedView == null) {
        break missingId;
      }

      id = R.id.baby_imageview;
      ImageView babyImageview = ViewBindings.findChildViewById(rootView, id);
      if (babyImageview == null) {
        break missingId;
      }

      id = R.id.baby_layout;
      RelativeLayout babyLayout = ViewBindings.findChildViewById(rootView, id);
      if (babyLayout == null) {
        break missingId;
      }

      id = R.id.baby_selected_view;
      View babySelectedView = ViewBindings.findChildViewById(rootView, id);
      if (babySelectedView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_right_layout;
      LinearLayout descriptionRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRightLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.mother_layout;
      RelativeLayout motherLayout = ViewBindings.findChildViewById(rootView, id);
      if (motherLayout == null) {
        break missingId;
      }

      id = R.id.mother_selected_view;
      View motherSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (motherSelectedView == null) {
        break missingId;
      }

      id = R.id.next_layout;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.previous_layout;
      LinearLayout previousLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousLayout == null) {
        break missingId;
      }

      id = R.id.week_number_text;
      TextView weekNumberText = ViewBindings.findChildViewById(rootView, id);
      if (weekNumberText == null) {
        break missingId;
      }

      return new PrtFragmentWeekBinding((LinearLayout) rootView, adviceLayout, adviceSelectedView,
          babyImageview, babyLayout, babySelectedView, description, descriptionRightLayout,
          imageLayout, motherLayout, motherSelectedView, nextLayout, previousLayout,
          weekNumberText);
    }
    // Converts the last id tried into its resource name, for example one ending in id/next_layout,
    // so the message identifies the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
