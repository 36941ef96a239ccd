/*
 * Binds the purchase dialog layout, a frame root with a close icon, a continue text and a price
 * text, to typed fields. inflate builds the views and hands the root to bind, which checks the
 * three children by id in order and throws naming the first one missing.
 */
package com.selvelix.pregnancytrackerapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.purchase.R;

public final class SubDialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView purchaseDialogClose;

  @NonNull
  public final TextView purchaseDialogContinue;

  @NonNull
  public final TextView purchaseDialogPrice;

  private SubDialogPurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView purchaseDialogClose, @NonNull TextView purchaseDialogContinue,
      @NonNull TextView purchaseDialogPrice) {
    this.rootView = rootView;
    this.purchaseDialogClose = purchaseDialogClose;
    this.purchaseDialogContinue = purchaseDialogContinue;
    this.purchaseDialogPrice = purchaseDialogPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attach gives a free-standing root that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the new root rather than parent; the root is
    // then added by hand if asked.
    View root = inflater.inflate(R.layout.sub_dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubDialogPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its lookup, so after a break id names the missing view, e.g.
    // purchase_dialog_price when only that one is absent.
    missingId: {
      id = R.id.purchase_dialog_close;
      ImageView purchaseDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDialogClose == null) {
        break missingId;
      }

      id = R.id.purchase_dialog_continue;
      TextView purchaseDialogContinue = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDialogContinue == null) {
        break missingId;
      }

      id = R.id.purchase_dialog_price;
      TextView purchaseDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDialogPrice == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type fails here rather than at
      // first use.
      return new SubDialogPurchaseBinding((FrameLayout) rootView, purchaseDialogClose,
          purchaseDialogContinue, purchaseDialogPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
