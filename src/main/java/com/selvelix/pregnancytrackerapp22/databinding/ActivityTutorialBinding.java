/*
 * Binds the activity_tutorial layout's five child views by id into final fields. inflate builds
 * the view tree and passes it to bind. bind looks each id up in turn and either returns a complete
 * binding or throws, naming the first id it could not find.
 */
package com.selvelix.pregnancytrackerapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvelix.pregnancytrackerapp22.R;

/**
 * Typed access to the views of activity_tutorial, whose root must be a LinearLayout.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adMessage;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ProgressBar dotsLoader;

  @NonNull
  public final LinearLayout tutBanner;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView adMessage,
      @NonNull Button continueButton, @NonNull ProgressBar dotsLoader,
      @NonNull LinearLayout tutBanner, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adMessage = adMessage;
    this.continueButton = continueButton;
    this.dotsLoader = dotsLoader;
    this.tutBanner = tutBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id that was not
    // found.
    missingId: {
      id = R.id.adMessage;
      TextView adMessage = ViewBindings.findChildViewById(rootView, id);
      if (adMessage == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dotsLoader;
      ProgressBar dotsLoader = ViewBindings.findChildViewById(rootView, id);
      if (dotsLoader == null) {
        break missingId;
      }

      id = R.id.tut_banner;
      LinearLayout tutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tutBanner == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityTutorialBinding((LinearLayout) rootView, adMessage, continueButton,
          dotsLoader, tutBanner, viewPager);
    }
    // Turns the failing id into its full resource name for the message, for example the tut_banner
    // id when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
