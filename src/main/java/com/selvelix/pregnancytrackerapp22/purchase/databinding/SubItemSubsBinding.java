/*
 * Maps the sub_item_subs layout to typed fields for one subscription item: a card, name and price
 * labels, and three images (badge, gift, mark). bind checks the six children in turn and either
 * builds the instance or throws, naming the first one absent. The inflate overloads inflate the
 * layout detached, optionally add it to a parent, then call bind. Only bind reaches the private
 * constructor, so every instance holds six non-null views plus the FrameLayout root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.purchase.R;

public final class SubItemSubsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView subsItemBadge;

  @NonNull
  public final CardView subsItemCard;

  @NonNull
  public final ImageView subsItemGift;

  @NonNull
  public final ImageView subsItemMark;

  @NonNull
  public final TextView subsItemName;

  @NonNull
  public final TextView subsItemPrice;

  private SubItemSubsBinding(@NonNull FrameLayout rootView, @NonNull ImageView subsItemBadge,
      @NonNull CardView subsItemCard, @NonNull ImageView subsItemGift,
      @NonNull ImageView subsItemMark, @NonNull TextView subsItemName,
      @NonNull TextView subsItemPrice) {
    this.rootView = rootView;
    this.subsItemBadge = subsItemBadge;
    this.subsItemCard = subsItemCard;
    this.subsItemGift = subsItemGift;
    this.subsItemMark = subsItemMark;
    this.subsItemName = subsItemName;
    this.subsItemPrice = subsItemPrice;
  }

  @NonNull
  public static SubItemSubsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Any absent child breaks to the throw after this block; reaching the return means all six
    // were found.
    missingId: {
      id = R.id.subs_item_badge;
      ImageView subsItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (subsItemBadge == null) {
        break missingId;
      }

      id = R.id.subs_item_card;
      CardView subsItemCard = ViewBindings.findChildViewById(rootView, id);
      if (subsItemCard == null) {
        break missingId;
      }

      id = R.id.subs_item_gift;
      ImageView subsItemGift = ViewBindings.findChildViewById(rootView, id);
      if (subsItemGift == null) {
        break missingId;
      }

      id = R.id.subs_item_mark;
      ImageView subsItemMark = ViewBindings.findChildViewById(rootView, id);
      if (subsItemMark == null) {
        break missingId;
      }

      id = R.id.subs_item_name;
      TextView subsItemName = ViewBindings.findChildViewById(rootView, id);
      if (subsItemName == null) {
        break missingId;
      }

      id = R.id.subs_item_price;
      TextView subsItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (subsItemPrice == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FrameLayout fails with
      // ClassCastException.
      return new SubItemSubsBinding((FrameLayout) rootView, subsItemBadge, subsItemCard,
          subsItemGift, subsItemMark, subsItemName, subsItemPrice);
    }
    // Example: a missing price label leaves id equal to R.id.subs_item_price, reported in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubItemSubsBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the item root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubItemSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own root for bind; a parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.sub_item_subs, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException.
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
