/*
 * Binds the sub_layout_remove_ads layout, whose root is a LinearLayout, to typed fields: a
 * ViewPager2 with a DotsIndicator, a close container, a continue Button, price and restore labels,
 * a RecyclerView, and two labels type1 and type2. bind looks up the nine children in a fixed
 * order, takes the root itself as subsDialogRoot, and throws naming the first missing id. The
 * inflate overloads inflate detached, optionally attach, then bind.
 */
package com.selvelix.pregnancytrackerapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.selvelix.pregnancytrackerapp22.purchase.R;

public final class SubLayoutRemoveAdsBinding implements ViewBinding {
  /**
   * Same object as subsDialogRoot; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * The subs_dialog_close and subs_dialog_continue ids resolve here to a FrameLayout and a Button,
   * whereas the subscription dialog binding types them as LinearLayout and TextView, so code using
   * both bindings cannot treat these fields as one type.
   */
  @NonNull
  public final FrameLayout subsDialogClose;

  @NonNull
  public final Button subsDialogContinue;

  @NonNull
  public final TextView subsDialogPrice;

  @NonNull
  public final TextView subsDialogRestore;

  @NonNull
  public final LinearLayout subsDialogRoot;

  @NonNull
  public final RecyclerView subsDialogRv;

  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  @NonNull
  public final ViewPager2 viewPager;

  private SubLayoutRemoveAdsBinding(@NonNull LinearLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout subsDialogClose,
      @NonNull Button subsDialogContinue, @NonNull TextView subsDialogPrice,
      @NonNull TextView subsDialogRestore, @NonNull LinearLayout subsDialogRoot,
      @NonNull RecyclerView subsDialogRv, @NonNull TextView type1, @NonNull TextView type2,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.subsDialogClose = subsDialogClose;
    this.subsDialogContinue = subsDialogContinue;
    this.subsDialogPrice = subsDialogPrice;
    this.subsDialogRestore = subsDialogRestore;
    this.subsDialogRoot = subsDialogRoot;
    this.subsDialogRv = subsDialogRv;
    this.type1 = type1;
    this.type2 = type2;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SubLayoutRemoveAdsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the missing view for the exception
    // message.
    int id;
    // Labeled block: an absent view breaks to the throw below, and a full set returns from inside.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.subs_dialog_close;
      FrameLayout subsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogClose == null) {
        break missingId;
      }

      id = R.id.subs_dialog_continue;
      Button subsDialogContinue = ViewBindings.findChildViewById(rootView, id);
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

      // The root itself, not a child lookup; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout subsDialogRoot = (LinearLayout) rootView;

      id = R.id.subs_dialog_rv;
      RecyclerView subsDialogRv = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogRv == null) {
        break missingId;
      }

      id = R.id.type1;
      TextView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      TextView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as subsDialogRoot, which is the
      // same cast view.
      return new SubLayoutRemoveAdsBinding((LinearLayout) rootView, dotsIndicator, subsDialogClose,
          subsDialogContinue, subsDialogPrice, subsDialogRestore, subsDialogRoot, subsDialogRv,
          type1, type2, viewPager);
    }
    // Example: if the pager is absent, every earlier lookup succeeded and id is R.id.viewPager, so
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubLayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout's own root, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.sub_layout_remove_ads, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
