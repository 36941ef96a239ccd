/*
 * Binds the views of the sub_dialog_subscription layout to typed final fields, so callers reach a
 * card, a close row, continue, price and restore labels, a list and three other labels without
 * their own lookups. Each inflate overload inflates the layout detached, attaches it if asked,
 * then hands the view to bind. bind checks each required child in a fixed order and either builds
 * the instance or throws, naming the first absent id. The constructor is private, so every
 * instance comes from bind and holds a full, non-null set of views for one root.
 */
package com.selvelix.pregnancytrackerapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.purchase.R;

public final class SubDialogSubscriptionBinding implements ViewBinding {
  /**
   * Same object as subsDialogRoot; getRoot hands it back typed as the FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout subsDialogClose;

  @NonNull
  public final TextView subsDialogContinue;

  @NonNull
  public final TextView subsDialogPrice;

  @NonNull
  public final TextView subsDialogRestore;

  /**
   * Not found by a child lookup: bind stores the root view itself here, so this field and getRoot
   * refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout subsDialogRoot;

  @NonNull
  public final RecyclerView subsDialogRv;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView8;

  private SubDialogSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout subsDialogClose, @NonNull TextView subsDialogContinue,
      @NonNull TextView subsDialogPrice, @NonNull TextView subsDialogRestore,
      @NonNull FrameLayout subsDialogRoot, @NonNull RecyclerView subsDialogRv,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.subsDialogClose = subsDialogClose;
    this.subsDialogContinue = subsDialogContinue;
    this.subsDialogPrice = subsDialogPrice;
    this.subsDialogRestore = subsDialogRestore;
    this.subsDialogRoot = subsDialogRoot;
    this.subsDialogRv = subsDialogRv;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView8 = textView8;
  }

  @NonNull
  public static SubDialogSubscriptionBinding bind(@NonNull View rootView) {
    // Each step assigns the id before its lookup, so when a break leaves the block this still
    // names the view that was missing.
    int id;
    // Labeled block: any absent view breaks out to the throw below, while the complete path
    // returns from inside and never reaches it.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.subs_dialog_close;
      LinearLayout subsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogClose == null) {
        break missingId;
      }

      id = R.id.subs_dialog_continue;
      TextView subsDialogContinue = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogContinue == null) {
        break missingId;
      }

      id = R.id.subs_dialog_price;
      TextView subsDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPrice == null) {
        break missingId;
      }

      id = R.id.subs_dialog_restore;
      TextView subsDialogRestore = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogRestore == null) {
        break missingId;
      }

      // The root is taken as is, with no lookup or null check; a layout whose root is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout subsDialogRoot = (FrameLayout) rootView;

      id = R.id.subs_dialog_rv;
      RecyclerView subsDialogRv = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogRv == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new SubDialogSubscriptionBinding((FrameLayout) rootView, cardView, subsDialogClose,
          subsDialogContinue, subsDialogPrice, subsDialogRestore, subsDialogRoot, subsDialogRv,
          textView3, textView4, textView8);
    }
    // Example: if the continue label is absent, id still equals R.id.subs_dialog_continue, and
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.sub_dialog_subscription, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
