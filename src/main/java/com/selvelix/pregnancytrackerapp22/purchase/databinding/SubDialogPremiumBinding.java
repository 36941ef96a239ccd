/*
 * Binds the premium subscription dialog layout to typed fields. inflate builds the view tree from
 * the layout, and bind finds each required child by id in a fixed order, failing on the first one
 * absent; the root itself is exposed twice, through getRoot and subsDialogRoot. Callers set
 * getRoot as the dialog content and then wire the close, send and text views through the public
 * fields.
 */
package com.selvelix.pregnancytrackerapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.pregnancytrackerapp22.purchase.R;

public final class SubDialogPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout babyHeartbeatLayout;

  @NonNull
  public final LinearLayout babySoundsLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final TextInputEditText commentEdittext;

  /**
   * Held as a LinearLayout despite its name, since bind assigns the found view to that type.
   */
  @NonNull
  public final LinearLayout descriptionTextview;

  @NonNull
  public final TextView googleSubscriptionLinkTextview;

  @NonNull
  public final LinearLayout heartRateLayout;

  @NonNull
  public final LinearLayout pregnancyTrackerLayout;

  @NonNull
  public final TextView radioTextview;

  @NonNull
  public final TextView sendTextview;

  @NonNull
  public final ImageView subsDialogClose;

  /**
   * Not looked up by id; bind sets it to the root view, so it shares all state with rootView.
   */
  @NonNull
  public final LinearLayout subsDialogRoot;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private SubDialogPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout babyHeartbeatLayout, @NonNull LinearLayout babySoundsLayout,
      @NonNull LinearLayout buttonLayout, @NonNull FrameLayout closeLayout,
      @NonNull TextInputEditText commentEdittext, @NonNull LinearLayout descriptionTextview,
      @NonNull TextView googleSubscriptionLinkTextview, @NonNull LinearLayout heartRateLayout,
      @NonNull LinearLayout pregnancyTrackerLayout, @NonNull TextView radioTextview,
      @NonNull TextView sendTextview, @NonNull ImageView subsDialogClose,
      @NonNull LinearLayout subsDialogRoot, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.babyHeartbeatLayout = babyHeartbeatLayout;
    this.babySoundsLayout = babySoundsLayout;
    this.buttonLayout = buttonLayout;
    this.closeLayout = closeLayout;
    this.commentEdittext = commentEdittext;
    this.descriptionTextview = descriptionTextview;
    this.googleSubscriptionLinkTextview = googleSubscriptionLinkTextview;
    this.heartRateLayout = heartRateLayout;
    this.pregnancyTrackerLayout = pregnancyTrackerLayout;
    this.radioTextview = radioTextview;
    this.sendTextview = sendTextview;
    this.subsDialogClose = subsDialogClose;
    this.subsDialogRoot = subsDialogRoot;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubDialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from the layout's root tag are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubDialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and, when asked, added to parent afterwards, so bind
    // receives the new root view rather than parent.
    View root = inflater.inflate(R.layout.sub_dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubDialogPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; id is updated
    // before every lookup so it names the view that was missing.
    missingId: {
      // Views are checked in this order, so when several are absent the error reports the first of
      // them, for example baby_heartbeat_layout before title_textview.
      id = R.id.baby_heartbeat_layout;
      LinearLayout babyHeartbeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (babyHeartbeatLayout == null) {
        break missingId;
      }

      id = R.id.baby_sounds_layout;
      LinearLayout babySoundsLayout = ViewBindings.findChildViewById(rootView, id);
      if (babySoundsLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.close_layout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.comment_edittext;
      TextInputEditText commentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (commentEdittext == null) {
        break missingId;
      }

      id = R.id.description_textview;
      LinearLayout descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.google_subscription_link_textview;
      TextView googleSubscriptionLinkTextview = ViewBindings.findChildViewById(rootView, id);
      if (googleSubscriptionLinkTextview == null) {
        break missingId;
      }

      id = R.id.heart_rate_layout;
      LinearLayout heartRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartRateLayout == null) {
        break missingId;
      }

      id = R.id.pregnancy_tracker_layout;
      LinearLayout pregnancyTrackerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyTrackerLayout == null) {
        break missingId;
      }

      id = R.id.radio_textview;
      TextView radioTextview = ViewBindings.findChildViewById(rootView, id);
      if (radioTextview == null) {
        break missingId;
      }

      id = R.id.send_textview;
      TextView sendTextview = ViewBindings.findChildViewById(rootView, id);
      if (sendTextview == null) {
        break missingId;
      }

      id = R.id.subs_dialog_close;
      ImageView subsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogClose == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so it cannot be missing; id still
      // holds subs_dialog_close here, and no break can follow before id changes.
      LinearLayout subsDialogRoot = (LinearLayout) rootView;

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the root is cast to LinearLayout, so a
      // layout with another root type fails with ClassCastException.
      return new SubDialogPremiumBinding((LinearLayout) rootView, babyHeartbeatLayout,
          babySoundsLayout, buttonLayout, closeLayout, commentEdittext, descriptionTextview,
          googleSubscriptionLinkTextview, heartRateLayout, pregnancyTrackerLayout, radioTextview,
          sendTextview, subsDialogClose, subsDialogRoot, titleTextview);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message;
    // it throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
