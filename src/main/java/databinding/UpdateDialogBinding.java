/*
 * Binds the update dialog's layout. bind looks up two text buttons, a progress bar with its text,
 * and four step rows in a fixed order, then returns them with the root as one binding. With no
 * inflate method and a private constructor, the only way in is bind on an already inflated view.
 * The first missing view ends the lookup with a NullPointerException that names its resource.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvelix.pregnancytrackerapp22.R;

/**
 * Binding for ud_dialog_update. The root must be a LinearLayout.
 */
public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOkay;

  @NonNull
  public final TextView btnUpdateNow;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final LinearLayout step2;

  @NonNull
  public final LinearLayout step3;

  @NonNull
  public final LinearLayout step4;

  private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOkay, @NonNull TextView btnUpdateNow, @NonNull ProgressBar progressIndicator, @NonNull TextView progressText, @NonNull LinearLayout step1, @NonNull LinearLayout step2, @NonNull LinearLayout step3, @NonNull LinearLayout step4) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.btnUpdateNow = btnUpdateNow;
    this.progressIndicator = progressIndicator;
    this.progressText = progressText;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the first view not
    // found, and the views after it are never searched.
    missingId: {
      id = R.id.btn_okay;
      TextView btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }
      id = R.id.btn_update_now;
      TextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.step1;
      LinearLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }
      id = R.id.step2;
      LinearLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }
      id = R.id.step3;
      LinearLayout step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }
      id = R.id.step4;
      LinearLayout step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }
      // This is reached only when all eight lookups succeed. Casting the root throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new UpdateDialogBinding((LinearLayout) rootView, btnOkay, btnUpdateNow, progressIndicator, progressText, step1, step2, step3, step4);
    }
    // getResourceName gives the full resource name of the missing ID for the message. An ID with
    // no resource entry would make it throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
