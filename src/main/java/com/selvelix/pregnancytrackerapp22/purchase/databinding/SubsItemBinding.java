/*
 * Binds one subscription item row whose root is a FrameLayout, exposing a card, name and price
 * text views, and badge, gift and mark images as typed final fields. Both inflate methods inflate
 * the item layout and pass its root to bind. bind resolves each child by ID in a fixed order and
 * constructs the binding only when all six are found, so every field of an instance is non-null.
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

public final class SubsItemBinding implements ViewBinding {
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

  /**
   * Private so that instances come only from bind, which has already verified each view.
   */
  private SubsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView subsItemBadge,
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent is used for layout params, and
    // addView attaches the row afterward when requested.
    View root = inflater.inflate(R.layout.subs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID set.
    int id;
    missingId: {
      // Lookups run in field order. If, say, both subs_item_gift and subs_item_price are missing,
      // the break happens at gift, so only the first missing ID is reported.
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

      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new SubsItemBinding((FrameLayout) rootView, subsItemBadge, subsItemCard, subsItemGift,
          subsItemMark, subsItemName, subsItemPrice);
    }
    // id still holds the ID whose lookup returned null, and its resource name makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
