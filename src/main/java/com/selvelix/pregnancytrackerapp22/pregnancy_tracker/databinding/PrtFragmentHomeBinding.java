/*
 * Wraps the home screen layout, giving typed access to its days-left text, progress bar,
 * ViewPager2 container and week/day text under a LinearLayout root. inflate creates the view tree
 * and always defers to bind. bind finds the four required children in order and either builds the
 * binding or throws a NullPointerException naming the first absent id. The fields are final, so a
 * binding reflects only the one tree it was built from.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;


public final class PrtFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayLeftText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Because the local in bind is typed ViewPager2, the view found under viewPagerContainer must be
   * that class, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPagerContainer;

  @NonNull
  public final TextView weekDayText;

  private PrtFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView dayLeftText,
      @NonNull ProgressBar progressBar, @NonNull ViewPager2 viewPagerContainer,
      @NonNull TextView weekDayText) {
    this.rootView = rootView;
    this.dayLeftText = dayLeftText;
    this.progressBar = progressBar;
    this.viewPagerContainer = viewPagerContainer;
    this.weekDayText = weekDayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the returned binding's root detached, so the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prt_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With progress_bar missing, day_left_text is found first; the break then leaves id at
    // progress_bar, and the message names it.
    missingId: {
      id = R.id.day_left_text;
      TextView dayLeftText = ViewBindings.findChildViewById(rootView, id);
      if (dayLeftText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      ViewPager2 viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      id = R.id.week_day_text;
      TextView weekDayText = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText == null) {
        break missingId;
      }

      return new PrtFragmentHomeBinding((LinearLayout) rootView, dayLeftText, progressBar,
          viewPagerContainer, weekDayText);
    }
    // getResourceName converts the numeric id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
