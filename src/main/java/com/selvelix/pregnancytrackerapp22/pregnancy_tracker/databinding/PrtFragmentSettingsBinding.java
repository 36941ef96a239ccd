/*
 * Inflates prt_fragment_settings and binds thirteen descendant views under a LinearLayout root:
 * four RelativeLayouts, eight ImageViews and the tutBanner LinearLayout. Both inflate overloads
 * end in bind. bind looks each view up by ID in a fixed order and either builds the object through
 * the private constructor or throws, naming the first absent ID. A returned binding therefore has
 * every field set, and the fields are final, so they never change afterwards.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentSettingsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element must be a LinearLayout
   * or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView birthTypeImage;

  @NonNull
  public final RelativeLayout birthTypeLayout;

  @NonNull
  public final ImageView birthTypeRightImage;

  @NonNull
  public final ImageView changeBirthdayImage;

  @NonNull
  public final RelativeLayout changeBirthdayLayout;

  @NonNull
  public final ImageView changeBirthdayRightImage;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final RelativeLayout notificationLayout;

  @NonNull
  public final ImageView notificationSwitchImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final ImageView shareRightImage;

  @NonNull
  public final LinearLayout tutBanner;

  /**
   * Private, so bind is the only way to obtain an instance; it passes the views in the same order
   * as these parameters.
   */
  private PrtFragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView birthTypeImage, @NonNull RelativeLayout birthTypeLayout,
      @NonNull ImageView birthTypeRightImage, @NonNull ImageView changeBirthdayImage,
      @NonNull RelativeLayout changeBirthdayLayout, @NonNull ImageView changeBirthdayRightImage,
      @NonNull ImageView notificationImage, @NonNull RelativeLayout notificationLayout,
      @NonNull ImageView notificationSwitchImage, @NonNull ImageView shareImage,
      @NonNull RelativeLayout shareLayout, @NonNull ImageView shareRightImage,
      @NonNull LinearLayout tutBanner) {
    this.rootView = rootView;
    this.birthTypeImage = birthTypeImage;
    this.birthTypeLayout = birthTypeLayout;
    this.birthTypeRightImage = birthTypeRightImage;
    this.changeBirthdayImage = changeBirthdayImage;
    this.changeBirthdayLayout = changeBirthdayLayout;
    this.changeBirthdayRightImage = changeBirthdayRightImage;
    this.notificationImage = notificationImage;
    this.notificationLayout = notificationLayout;
    this.notificationSwitchImage = notificationSwitchImage;
    this.shareImage = shareImage;
    this.shareLayout = shareLayout;
    this.shareRightImage = shareRightImage;
    this.tutBanner = tutBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller must place
    // getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind instead of the
    // parent, while the parent still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.prt_fragment_settings, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block, skipping the return so control falls to the error
    // path with id naming the view that was missing.
    missingId: {
      id = R.id.birth_type_image;
      // The result is assigned to an ImageView variable, so a view with this ID but of another
      // type fails here with ClassCastException rather than returning null.
      ImageView birthTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (birthTypeImage == null) {
        break missingId;
      }

      id = R.id.birth_type_layout;
      RelativeLayout birthTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthTypeLayout == null) {
        break missingId;
      }

      id = R.id.birth_type_right_image;
      ImageView birthTypeRightImage = ViewBindings.findChildViewById(rootView, id);
      if (birthTypeRightImage == null) {
        break missingId;
      }

      id = R.id.change_birthday_image;
      ImageView changeBirthdayImage = ViewBindings.findChildViewById(rootView, id);
      if (changeBirthdayImage == null) {
        break missingId;
      }

      id = R.id.change_birthday_layout;
      RelativeLayout changeBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.change_birthday_right_image;
      ImageView changeBirthdayRightImage = ViewBindings.findChildViewById(rootView, id);
      if (changeBirthdayRightImage == null) {
        break missingId;
      }

      id = R.id.notification_image;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      RelativeLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_switch_image;
      ImageView notificationSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_right_image;
      ImageView shareRightImage = ViewBindings.findChildViewById(rootView, id);
      if (shareRightImage == null) {
        break missingId;
      }

      // tut_banner is checked last, so it is reported missing only when all twelve earlier views
      // are present.
      id = R.id.tut_banner;
      LinearLayout tutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tutBanner == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new PrtFragmentSettingsBinding((LinearLayout) rootView, birthTypeImage,
          birthTypeLayout, birthTypeRightImage, changeBirthdayImage, changeBirthdayLayout,
          changeBirthdayRightImage, notificationImage, notificationLayout, notificationSwitchImage,
          shareImage, shareLayout, shareRightImage, tutBanner);
    }
    // For instance, if notification_layout is absent, the lookups stop at the eighth step and id
    // still holds R.id.notification_layout, whose resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
