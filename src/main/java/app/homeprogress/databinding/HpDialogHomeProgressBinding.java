/*
 * View binding for the hp_dialog_home_progress layout. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, and then passes the root to bind. bind looks up
 * each required child by id in a fixed order and throws on the first one that is absent. When all
 * are found it builds an instance whose final fields hold the found views, so callers can use
 * every field without null checks.
 */
package app.homeprogress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvelix.pregnancytrackerapp22.R;

/**
 * Binding for hp_dialog_home_progress. The root must be a FrameLayout.
 */
public final class HpDialogHomeProgressBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a FrameLayout, not a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout firstScreen;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final View pulseView;

  @NonNull
  public final LinearLayout secondScreen;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only caller, and it calls this only after all seventeen lookups return
   * a view.
   */
  private HpDialogHomeProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView actionButton, @NonNull FrameLayout card, @NonNull ImageView closeButton, @NonNull FrameLayout container, @NonNull LinearLayout firstScreen, @NonNull ImageView imageView, @NonNull ImageView pageImage, @NonNull TextView percentText, @NonNull ProgressBar progressBar, @NonNull FrameLayout progressContainer, @NonNull FrameLayout progressView, @NonNull View pulseView, @NonNull LinearLayout secondScreen, @NonNull ShimmerFrameLayout shimmer, @NonNull TextView subscribeButton, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.card = card;
    this.closeButton = closeButton;
    this.container = container;
    this.firstScreen = firstScreen;
    this.imageView = imageView;
    this.pageImage = pageImage;
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressView = progressView;
    this.pulseView = pulseView;
    this.secondScreen = secondScreen;
    this.shimmer = shimmer;
    this.subscribeButton = subscribeButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HpDialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the parent supply layout params to the root. Attaching is done by
    // hand below, so the same root goes to bind either way.
    View root = inflater.inflate(R.layout.hp_dialog_home_progress, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HpDialogHomeProgressBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Only a run where
    // every lookup succeeds reaches the return.
    missingId: {
      id = R.id.action_button;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id, which is what each check below tests.
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.first_screen;
      LinearLayout firstScreen = ViewBindings.findChildViewById(rootView, id);
      if (firstScreen == null) {
        break missingId;
      }
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.page_image;
      ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }
      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      id = R.id.progress_view;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.pulse_view;
      // Typed only as View, so any widget with this id is accepted.
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }
      id = R.id.second_screen;
      LinearLayout secondScreen = ViewBindings.findChildViewById(rootView, id);
      if (secondScreen == null) {
        break missingId;
      }
      id = R.id.shimmer;
      // The lookup is generic, so a view with this id that is not a ShimmerFrameLayout fails with
      // a ClassCastException here, not with the missing-view message.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      id = R.id.subscribe_button;
      TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root itself is never looked up by id. It is cast here, so a root of another type
      // throws a ClassCastException even when every child was found.
      return new HpDialogHomeProgressBinding((FrameLayout) rootView, actionButton, card, closeButton, container, firstScreen, imageView, pageImage, percentText, progressBar, progressContainer, progressView, pulseView, secondScreen, shimmer, subscribeButton, subtitleText, titleText);
    }
    // Turns the failing id back into its full resource name. For example, if only title_text is
    // absent, all earlier lookups pass, and the message ends with title_text's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name, not as a null
    // field in a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
