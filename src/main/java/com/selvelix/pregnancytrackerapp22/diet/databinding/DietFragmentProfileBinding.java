/*
 * Binds the diet_fragment_profile layout, rooted in a NestedScrollView, to typed fields. The
 * fields cover age, height and weight text inputs, a gender radio group and its two buttons, an
 * activity spinner, two switches, a button and two text views. The inflate overloads create the
 * layout and pass its root to bind. Bind finds each required child and hands them to the private
 * constructor. Binding fails with a NullPointerException naming the first child not found.
 */
package com.selvelix.pregnancytrackerapp22.diet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.diet.R;

/**
 * Holds references only and sets no listeners, text or checked state on any view.
 */
public final class DietFragmentProfileBinding implements ViewBinding {
  /**
   * Typed NestedScrollView to match the cast in bind; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final Spinner activitySpinner;

  @NonNull
  public final EditText ageEdittext;

  @NonNull
  public final LinearLayout blankLayout;

  @NonNull
  public final Button calculateButton;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView consumedText;

  /**
   * Both radio buttons are bound apart from genderRadioGroup, so callers can read the group's
   * checked ID or check each button directly.
   */
  @NonNull
  public final RadioButton femaleRadioButton;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final LinearLayout genderTitleLayout;

  @NonNull
  public final EditText heightEdittext;

  /**
   * imperialSwitch and metricSwitch are separate Switch views; nothing here links their checked
   * states.
   */
  @NonNull
  public final Switch imperialSwitch;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final Switch metricSwitch;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final EditText weightEdittext;

  /**
   * Private, so bind is the only way in, and its null checks back every non-null argument.
   */
  private DietFragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout activityLayout, @NonNull Spinner activitySpinner,
      @NonNull EditText ageEdittext, @NonNull LinearLayout blankLayout,
      @NonNull Button calculateButton, @NonNull TextView caloriesText,
      @NonNull TextView consumedText, @NonNull RadioButton femaleRadioButton,
      @NonNull RadioGroup genderRadioGroup, @NonNull LinearLayout genderTitleLayout,
      @NonNull EditText heightEdittext, @NonNull Switch imperialSwitch,
      @NonNull RadioButton maleRadioButton, @NonNull Switch metricSwitch,
      @NonNull LinearLayout profileLayout, @NonNull EditText weightEdittext) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.activitySpinner = activitySpinner;
    this.ageEdittext = ageEdittext;
    this.blankLayout = blankLayout;
    this.calculateButton = calculateButton;
    this.caloriesText = caloriesText;
    this.consumedText = consumedText;
    this.femaleRadioButton = femaleRadioButton;
    this.genderRadioGroup = genderRadioGroup;
    this.genderTitleLayout = genderTitleLayout;
    this.heightEdittext = heightEdittext;
    this.imperialSwitch = imperialSwitch;
    this.maleRadioButton = maleRadioButton;
    this.metricSwitch = metricSwitch;
    this.profileLayout = profileLayout;
    this.weightEdittext = weightEdittext;
  }

  /**
   * Returns the scroll view that bind received, which wraps all sixteen bound views.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from one, and the caller must attach it.
   */
  @NonNull
  public static DietFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static DietFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diet_fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so the root stays attached even if binding throws.
    return bind(root);
  }

  /**
   * The view passed in must be the NestedScrollView root itself, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static DietFragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return below, so the code after the block runs only on failure, with
    // id still holding the ID that failed.
    missingId: {
      // All sixteen views, including both radio buttons and their group, are required. The first
      // absent one ends binding.
      id = R.id.activity_layout;
      LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.activity_spinner;
      Spinner activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.age_edittext;
      EditText ageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ageEdittext == null) {
        break missingId;
      }

      id = R.id.blank_layout;
      LinearLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.calculate_button;
      Button calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.calories_text;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.consumed_text;
      TextView consumedText = ViewBindings.findChildViewById(rootView, id);
      if (consumedText == null) {
        break missingId;
      }

      id = R.id.female_radio_button;
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.gender_radio_group;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.gender_title_layout;
      LinearLayout genderTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderTitleLayout == null) {
        break missingId;
      }

      id = R.id.height_edittext;
      EditText heightEdittext = ViewBindings.findChildViewById(rootView, id);
      if (heightEdittext == null) {
        break missingId;
      }

      id = R.id.imperial_switch;
      Switch imperialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imperialSwitch == null) {
        break missingId;
      }

      id = R.id.male_radio_button;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.metric_switch;
      Switch metricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (metricSwitch == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.weight_edittext;
      EditText weightEdittext = ViewBindings.findChildViewById(rootView, id);
      if (weightEdittext == null) {
        break missingId;
      }

      // Reached only after every check passed.
      return new DietFragmentProfileBinding((NestedScrollView) rootView, activityLayout,
          activitySpinner, ageEdittext, blankLayout, calculateButton, caloriesText, consumedText,
          femaleRadioButton, genderRadioGroup, genderTitleLayout, heightEdittext, imperialSwitch,
          maleRadioButton, metricSwitch, profileLayout, weightEdittext);
    }
    // Turns the failing ID into its resource name, for example one ending in id/metric_switch, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound object is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
