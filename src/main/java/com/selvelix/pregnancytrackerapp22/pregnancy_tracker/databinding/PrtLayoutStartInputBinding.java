/*
 * Binds the start-input layout, rooted at a LinearLayout, to four rows: start day of last period,
 * date of conception, date of labor and gestational age. Each row has a RelativeLayout, a TextView
 * and two ImageViews, one of them with an id ending in Right. The inflate overloads inflate the
 * layout and hand its root to bind. bind resolves all sixteen ids and either returns an instance
 * holding them or throws a NullPointerException naming the first id it could not resolve.
 * Instances come only from bind, since the constructor is private.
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

public final class PrtLayoutStartInputBinding implements ViewBinding {
  /**
   * getRoot returns this. bind fills it by casting the passed view to LinearLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dateOfConceptionLayout;

  @NonNull
  public final RelativeLayout dateOfLaborLayout;

  @NonNull
  public final RelativeLayout gestationalAgeLayout;

  @NonNull
  public final ImageView imgDateOfConception;

  /**
   * Each row keeps a second image under an id ending in Right in addition to its plain-named
   * image, and bind requires both.
   */
  @NonNull
  public final ImageView imgDateOfConceptionRight;

  @NonNull
  public final ImageView imgDateOfLabor;

  @NonNull
  public final ImageView imgDateOfLaborRight;

  @NonNull
  public final ImageView imgGestationalAge;

  @NonNull
  public final ImageView imgGestationalAgeRight;

  @NonNull
  public final ImageView imgStartLastPeriod;

  @NonNull
  public final ImageView imgStartLastPeriodRight;

  @NonNull
  public final RelativeLayout startDayLastPeriodLayout;

  @NonNull
  public final TextView txtDateOfConception;

  @NonNull
  public final TextView txtDateOfLabor;

  @NonNull
  public final TextView txtGestationalAge;

  @NonNull
  public final TextView txtStartDayLastPeriod;

  /**
   * Reachable only from bind, which passes the sixteen views only after each was found, so the
   * public final fields stay non-null for the life of the binding.
   */
  private PrtLayoutStartInputBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dateOfConceptionLayout, @NonNull RelativeLayout dateOfLaborLayout,
      @NonNull RelativeLayout gestationalAgeLayout, @NonNull ImageView imgDateOfConception,
      @NonNull ImageView imgDateOfConceptionRight, @NonNull ImageView imgDateOfLabor,
      @NonNull ImageView imgDateOfLaborRight, @NonNull ImageView imgGestationalAge,
      @NonNull ImageView imgGestationalAgeRight, @NonNull ImageView imgStartLastPeriod,
      @NonNull ImageView imgStartLastPeriodRight,
      @NonNull RelativeLayout startDayLastPeriodLayout, @NonNull TextView txtDateOfConception,
      @NonNull TextView txtDateOfLabor, @NonNull TextView txtGestationalAge,
      @NonNull TextView txtStartDayLastPeriod) {
    this.rootView = rootView;
    this.dateOfConceptionLayout = dateOfConceptionLayout;
    this.dateOfLaborLayout = dateOfLaborLayout;
    this.gestationalAgeLayout = gestationalAgeLayout;
    this.imgDateOfConception = imgDateOfConception;
    this.imgDateOfConceptionRight = imgDateOfConceptionRight;
    this.imgDateOfLabor = imgDateOfLabor;
    this.imgDateOfLaborRight = imgDateOfLaborRight;
    this.imgGestationalAge = imgGestationalAge;
    this.imgGestationalAgeRight = imgGestationalAgeRight;
    this.imgStartLastPeriod = imgStartLastPeriod;
    this.imgStartLastPeriodRight = imgStartLastPeriodRight;
    this.startDayLastPeriodLayout = startDayLastPeriodLayout;
    this.txtDateOfConception = txtDateOfConception;
    this.txtDateOfLabor = txtDateOfLabor;
    this.txtGestationalAge = txtGestationalAge;
    this.txtStartDayLastPeriod = txtStartDayLastPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtLayoutStartInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtLayoutStartInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true the root is added by hand
    // below, and that path needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.prt_layout_start_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtLayoutStartInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order, not row order: three row layouts, then all eight
    // images, then startDayLastPeriodLayout, then the four texts. Because id is overwritten before
    // each lookup, a break leaves it at the first failure. With gestationalAgeLayout and
    // txtGestationalAge both missing, the message names gestationalAgeLayout.
    missingId: {
      id = R.id.dateOfConceptionLayout;
      // findChildViewById skips rootView itself, searches its descendants and returns null when no
      // view carries the id.
      RelativeLayout dateOfConceptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfConceptionLayout == null) {
        break missingId;
      }

      id = R.id.dateOfLaborLayout;
      RelativeLayout dateOfLaborLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfLaborLayout == null) {
        break missingId;
      }

      id = R.id.gestationalAgeLayout;
      RelativeLayout gestationalAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestationalAgeLayout == null) {
        break missingId;
      }

      id = R.id.imgDateOfConception;
      ImageView imgDateOfConception = ViewBindings.findChildViewById(rootView, id);
      if (imgDateOfConception == null) {
        break missingId;
      }

      id = R.id.imgDateOfConceptionRight;
      ImageView imgDateOfConceptionRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDateOfConceptionRight == null) {
        break missingId;
      }

      id = R.id.imgDateOfLabor;
      ImageView imgDateOfLabor = ViewBindings.findChildViewById(rootView, id);
      if (imgDateOfLabor == null) {
        break missingId;
      }

      id = R.id.imgDateOfLaborRight;
      ImageView imgDateOfLaborRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDateOfLaborRight == null) {
        break missingId;
      }

      id = R.id.imgGestationalAge;
      ImageView imgGestationalAge = ViewBindings.findChildViewById(rootView, id);
      if (imgGestationalAge == null) {
        break missingId;
      }

      id = R.id.imgGestationalAgeRight;
      ImageView imgGestationalAgeRight = ViewBindings.findChildViewById(rootView, id);
      if (imgGestationalAgeRight == null) {
        break missingId;
      }

      id = R.id.imgStartLastPeriod;
      ImageView imgStartLastPeriod = ViewBindings.findChildViewById(rootView, id);
      if (imgStartLastPeriod == null) {
        break missingId;
      }

      id = R.id.imgStartLastPeriodRight;
      ImageView imgStartLastPeriodRight = ViewBindings.findChildViewById(rootView, id);
      if (imgStartLastPeriodRight == null) {
        break missingId;
      }

      // Checked only after all eight images, so it is reported as missing only when every image
      // lookup succeeded.
      id = R.id.startDayLastPeriodLayout;
      RelativeLayout startDayLastPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDayLastPeriodLayout == null) {
        break missingId;
      }

      id = R.id.txtDateOfConception;
      TextView txtDateOfConception = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfConception == null) {
        break missingId;
      }

      id = R.id.txtDateOfLabor;
      TextView txtDateOfLabor = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfLabor == null) {
        break missingId;
      }

      id = R.id.txtGestationalAge;
      TextView txtGestationalAge = ViewBindings.findChildViewById(rootView, id);
      if (txtGestationalAge == null) {
        break missingId;
      }

      id = R.id.txtStartDayLastPeriod;
      TextView txtStartDayLastPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDayLastPeriod == null) {
        break missingId;
      }

      // Reached only when none of the sixteen checks broke out of the block.
      return new PrtLayoutStartInputBinding((LinearLayout) rootView, dateOfConceptionLayout,
          dateOfLaborLayout, gestationalAgeLayout, imgDateOfConception, imgDateOfConceptionRight,
          imgDateOfLabor, imgDateOfLaborRight, imgGestationalAge, imgGestationalAgeRight,
          imgStartLastPeriod, imgStartLastPeriodRight, startDayLastPeriodLayout,
          txtDateOfConception, txtDateOfLabor, txtGestationalAge, txtStartDayLastPeriod);
    }
    // Resolves the failing id to its package:type/entry name, for example one ending in
    // id/txtDateOfLabor, for the exception message. The method never returns normally on this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
