/*
 * Inflates prt_fragment_todo and binds fifteen descendant views under a NestedScrollView root:
 * five RelativeLayouts, five ImageViews and five RecyclerViews, which the names group into five
 * sets. Both inflate overloads route through bind, which looks up each ID in turn. bind builds the
 * binding only if every view is found. A returned binding has all fifteen final fields set. A
 * missing or mistyped view makes bind throw instead.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentTodoBinding implements ViewBinding {
  /**
   * The outermost view, which must be a NestedScrollView for the cast in bind to succeed; getRoot
   * hands it out.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout firstTrimesterLayout;

  @NonNull
  public final ImageView imgFirstTrimester;

  @NonNull
  public final ImageView imgNewBornShopping;

  @NonNull
  public final ImageView imgPregnancyShopping;

  @NonNull
  public final ImageView imgSecondTrimester;

  @NonNull
  public final ImageView imgThirdTrimester;

  @NonNull
  public final RelativeLayout newBornShoppingLayout;

  @NonNull
  public final RelativeLayout pregnancyShoppingLayout;

  /**
   * This class sets no adapter or layout manager on any of the five RecyclerView fields; it only
   * locates them.
   */
  @NonNull
  public final RecyclerView recyclerViewFirstTrimester;

  @NonNull
  public final RecyclerView recyclerViewNewBornShopping;

  @NonNull
  public final RecyclerView recyclerViewPregnancyShopping;

  @NonNull
  public final RecyclerView recyclerViewSecondTrimester;

  @NonNull
  public final RecyclerView recyclerViewThirdTrimester;

  @NonNull
  public final RelativeLayout secondTrimesterLayout;

  @NonNull
  public final RelativeLayout thirdTrimesterLayout;

  /**
   * Private, so bind, after all fifteen lookups succeed, is the only place an instance is built.
   */
  private PrtFragmentTodoBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout firstTrimesterLayout, @NonNull ImageView imgFirstTrimester,
      @NonNull ImageView imgNewBornShopping, @NonNull ImageView imgPregnancyShopping,
      @NonNull ImageView imgSecondTrimester, @NonNull ImageView imgThirdTrimester,
      @NonNull RelativeLayout newBornShoppingLayout,
      @NonNull RelativeLayout pregnancyShoppingLayout,
      @NonNull RecyclerView recyclerViewFirstTrimester,
      @NonNull RecyclerView recyclerViewNewBornShopping,
      @NonNull RecyclerView recyclerViewPregnancyShopping,
      @NonNull RecyclerView recyclerViewSecondTrimester,
      @NonNull RecyclerView recyclerViewThirdTrimester,
      @NonNull RelativeLayout secondTrimesterLayout, @NonNull RelativeLayout thirdTrimesterLayout) {
    this.rootView = rootView;
    this.firstTrimesterLayout = firstTrimesterLayout;
    this.imgFirstTrimester = imgFirstTrimester;
    this.imgNewBornShopping = imgNewBornShopping;
    this.imgPregnancyShopping = imgPregnancyShopping;
    this.imgSecondTrimester = imgSecondTrimester;
    this.imgThirdTrimester = imgThirdTrimester;
    this.newBornShoppingLayout = newBornShoppingLayout;
    this.pregnancyShoppingLayout = pregnancyShoppingLayout;
    this.recyclerViewFirstTrimester = recyclerViewFirstTrimester;
    this.recyclerViewNewBornShopping = recyclerViewNewBornShopping;
    this.recyclerViewPregnancyShopping = recyclerViewPregnancyShopping;
    this.recyclerViewSecondTrimester = recyclerViewSecondTrimester;
    this.recyclerViewThirdTrimester = recyclerViewThirdTrimester;
    this.secondTrimesterLayout = secondTrimesterLayout;
    this.thirdTrimesterLayout = thirdTrimesterLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs,
    // rather than the parent; the parent, if any, only informs layout parameters here.
    View root = inflater.inflate(R.layout.prt_fragment_todo, parent, false);
    // A true flag with a null parent makes the next line throw, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the alphabetical order of the field names rather than by set, so, for example,
   * secondTrimesterLayout is checked only after all five RecyclerViews.
   */
  @NonNull
  public static PrtFragmentTodoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check leaves this block early, skipping the constructor call and landing on
    // the error path.
    missingId: {
      // id is updated before each lookup so that, after a break, it holds the ID that was not
      // found.
      id = R.id.first_trimester_layout;
      RelativeLayout firstTrimesterLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTrimesterLayout == null) {
        break missingId;
      }

      id = R.id.imgFirstTrimester;
      ImageView imgFirstTrimester = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstTrimester == null) {
        break missingId;
      }

      id = R.id.imgNewBornShopping;
      ImageView imgNewBornShopping = ViewBindings.findChildViewById(rootView, id);
      if (imgNewBornShopping == null) {
        break missingId;
      }

      id = R.id.imgPregnancyShopping;
      ImageView imgPregnancyShopping = ViewBindings.findChildViewById(rootView, id);
      if (imgPregnancyShopping == null) {
        break missingId;
      }

      id = R.id.imgSecondTrimester;
      ImageView imgSecondTrimester = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondTrimester == null) {
        break missingId;
      }

      id = R.id.imgThirdTrimester;
      ImageView imgThirdTrimester = ViewBindings.findChildViewById(rootView, id);
      if (imgThirdTrimester == null) {
        break missingId;
      }

      id = R.id.newBornShoppingLayout;
      RelativeLayout newBornShoppingLayout = ViewBindings.findChildViewById(rootView, id);
      if (newBornShoppingLayout == null) {
        break missingId;
      }

      id = R.id.pregnancyShoppingLayout;
      RelativeLayout pregnancyShoppingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyShoppingLayout == null) {
        break missingId;
      }

      // For example, if recyclerViewFirstTrimester is missing, the eight earlier lookups succeed,
      // the ninth returns null, and the exception names the resource for
      // R.id.recyclerViewFirstTrimester.
      id = R.id.recyclerViewFirstTrimester;
      RecyclerView recyclerViewFirstTrimester = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFirstTrimester == null) {
        break missingId;
      }

      id = R.id.recyclerViewNewBornShopping;
      RecyclerView recyclerViewNewBornShopping = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewBornShopping == null) {
        break missingId;
      }

      id = R.id.recyclerViewPregnancyShopping;
      RecyclerView recyclerViewPregnancyShopping = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPregnancyShopping == null) {
        break missingId;
      }

      id = R.id.recyclerViewSecondTrimester;
      RecyclerView recyclerViewSecondTrimester = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecondTrimester == null) {
        break missingId;
      }

      id = R.id.recyclerViewThirdTrimester;
      RecyclerView recyclerViewThirdTrimester = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThirdTrimester == null) {
        break missingId;
      }

      id = R.id.secondTrimesterLayout;
      RelativeLayout secondTrimesterLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTrimesterLayout == null) {
        break missingId;
      }

      // Checked last, so a missing thirdTrimesterLayout is reported only when the other fourteen
      // views exist.
      id = R.id.thirdTrimesterLayout;
      RelativeLayout thirdTrimesterLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdTrimesterLayout == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if the root element is some other
      // type, even though every child was found.
      return new PrtFragmentTodoBinding((NestedScrollView) rootView, firstTrimesterLayout,
          imgFirstTrimester, imgNewBornShopping, imgPregnancyShopping, imgSecondTrimester,
          imgThirdTrimester, newBornShoppingLayout, pregnancyShoppingLayout,
          recyclerViewFirstTrimester, recyclerViewNewBornShopping, recyclerViewPregnancyShopping,
          recyclerViewSecondTrimester, recyclerViewThirdTrimester, secondTrimesterLayout,
          thirdTrimesterLayout);
    }
    // getResourceName converts the numeric ID left in id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message is that resource name after
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
