/*
 * Holds typed references to the views of the prt_list_birth_type layout under a LinearLayout root.
 * The views are an image, a RecyclerView, a title TextView and a RelativeLayout. The inflate
 * overloads build the tree and delegate to bind. bind finds each child in a fixed order and either
 * builds the holder or throws on the first absent one. All fields are final, so a binding stays
 * tied to one tree.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtListBirthTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewOpened;

  @NonNull
  public final RecyclerView recyclerviewInfoList;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final RelativeLayout vaginalDeliveryLayout;

  private PrtListBirthTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewOpened,
      @NonNull RecyclerView recyclerviewInfoList, @NonNull LinearLayout rootLayout,
      @NonNull TextView textviewTitle, @NonNull RelativeLayout vaginalDeliveryLayout) {
    this.rootView = rootView;
    this.imageviewOpened = imageviewOpened;
    this.recyclerviewInfoList = recyclerviewInfoList;
    this.rootLayout = rootLayout;
    this.textviewTitle = textviewTitle;
    this.vaginalDeliveryLayout = vaginalDeliveryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtListBirthTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtListBirthTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root. Attachment happens
    // only through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prt_list_birth_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtListBirthTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order, so only the first missing child is reported, never all of them.
    missingId: {
      id = R.id.imageview_opened;
      ImageView imageviewOpened = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOpened == null) {
        break missingId;
      }

      id = R.id.recyclerview_info_list;
      // A view with this id that is not a RecyclerView makes this assignment throw
      // ClassCastException.
      RecyclerView recyclerviewInfoList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewInfoList == null) {
        break missingId;
      }

      // rootLayout is the root cast to LinearLayout, never a search result, so it cannot be
      // reported missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.vaginal_delivery_layout;
      RelativeLayout vaginalDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaginalDeliveryLayout == null) {
        break missingId;
      }

      return new PrtListBirthTypeBinding((LinearLayout) rootView, imageviewOpened,
          recyclerviewInfoList, rootLayout, textviewTitle, vaginalDeliveryLayout);
    }
    // Example: a tree with the image, RecyclerView and title but no vaginal_delivery_layout exits
    // the block with id set to that id. The message then ends in id/vaginal_delivery_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
