/*
 * Binds the weight tracker layout, rooted at a LinearLayout, to typed references. These are an add
 * Button, a weight EditText, a RecyclerView, an MPAndroidChart LineChart, a top ImageView and two
 * inner LinearLayouts. Both inflate overloads end in bind, which finds each view by id and either
 * builds the binding or throws a NullPointerException naming the first id not found.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentWeightTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final LineChart lineChart;

  /**
   * Found by the id rootLayout beneath the root, so it is a nested LinearLayout separate from the
   * rootView that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView topImageview;

  @NonNull
  public final LinearLayout weekLayout;

  @NonNull
  public final EditText weightEdittext;

  @NonNull
  public final RecyclerView weightRecyclerView;

  private PrtFragmentWeightTrackerBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull LineChart lineChart, @NonNull LinearLayout rootLayout,
      @NonNull ImageView topImageview, @NonNull LinearLayout weekLayout,
      @NonNull EditText weightEdittext, @NonNull RecyclerView weightRecyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.lineChart = lineChart;
    this.rootLayout = rootLayout;
    this.topImageview = topImageview;
    this.weekLayout = weekLayout;
    this.weightEdittext = weightEdittext;
    this.weightRecyclerView = weightRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentWeightTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentWeightTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only supplies layout params. The
    // explicit addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.prt_fragment_weight_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentWeightTrackerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. The order
    // is add_button, line_chart, rootLayout, top_imageview, weekLayout, weight_edittext,
    // weight_recyclerView, so with line_chart and weight_edittext both absent the error reports
    // line_chart.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // The generic lookup returns whatever type it is assigned to, so a view under line_chart
      // that is not a LineChart would fail here with ClassCastException.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      id = R.id.weight_edittext;
      EditText weightEdittext = ViewBindings.findChildViewById(rootView, id);
      if (weightEdittext == null) {
        break missingId;
      }

      id = R.id.weight_recyclerView;
      RecyclerView weightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weightRecyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new PrtFragmentWeightTrackerBinding((LinearLayout) rootView, addButton, lineChart,
          rootLayout, topImageview, weekLayout, weightEdittext, weightRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
