package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of prt_fragment_todo: five sections, each a header layout with its list. The
 * three trimester sections fold: their arrow image is the toggle and their list the content.
 */
public final class PrtTodoBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The outermost view of the layout, returned by getRoot.
     */
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final RelativeLayout firstTrimesterLayout;
    @NonNull
    public final RelativeLayout secondTrimesterLayout;
    @NonNull
    public final RelativeLayout thirdTrimesterLayout;
    @NonNull
    public final RelativeLayout pregnancyShoppingLayout;
    @NonNull
    public final RelativeLayout newBornShoppingLayout;
    /**
     * The shimmer containers of the two shopping sections are separate from those sections' lists.
     */
    @NonNull
    public final ShimmerFrameLayout pregnancyShoppingShimmerLayout;
    @NonNull
    public final ShimmerFrameLayout newBornShoppingShimmerLayout;
    @NonNull
    public final RecyclerView recyclerViewFirstTrimester;
    @NonNull
    public final RecyclerView recyclerViewSecondTrimester;
    @NonNull
    public final RecyclerView recyclerViewThirdTrimester;
    @NonNull
    public final RecyclerView recyclerViewPregnancyShopping;
    @NonNull
    public final RecyclerView recyclerViewNewBornShopping;
    /**
     * This is the same ImageView passed in as imgFirstTrimester; no field carries that name.
     */
    @NonNull
    public final ImageView todoListToggle;
    /**
     * This is the same object as recyclerViewFirstTrimester, so an adapter set through either
     * field shows in both.
     */
    @NonNull
    public final RecyclerView todoListContent;
    /**
     * This is the ImageView passed in as imgSecondTrimester.
     */
    @NonNull
    public final ImageView todoNotesToggle;
    /**
     * This is the same object as recyclerViewSecondTrimester.
     */
    @NonNull
    public final RecyclerView todoNotesContent;
    /**
     * This is the ImageView passed in as imgThirdTrimester.
     */
    @NonNull
    public final ImageView todoTasksToggle;
    /**
     * This is the same object as recyclerViewThirdTrimester.
     */
    @NonNull
    public final RecyclerView todoTasksContent;

    /**
     * After rootView the parameters follow alphabetical order, not field order. Neighbouring
     * parameters share types, so swapping two would still compile and wire the wrong view.
     */
    public PrtTodoBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout firstTrimesterLayout,
            @NonNull ImageView imgFirstTrimester, @NonNull ImageView imgNewBornShopping, @NonNull ImageView imgPregnancyShopping,
            @NonNull ImageView imgSecondTrimester, @NonNull ImageView imgThirdTrimester,
            @NonNull RelativeLayout newBornShoppingLayout, @NonNull ShimmerFrameLayout newBornShoppingShimmerLayout,
            @NonNull RelativeLayout pregnancyShoppingLayout, @NonNull ShimmerFrameLayout pregnancyShoppingShimmerLayout,
            @NonNull RecyclerView recyclerViewFirstTrimester, @NonNull RecyclerView recyclerViewNewBornShopping,
            @NonNull RecyclerView recyclerViewPregnancyShopping, @NonNull RecyclerView recyclerViewSecondTrimester,
            @NonNull RecyclerView recyclerViewThirdTrimester,
            @NonNull RelativeLayout secondTrimesterLayout, @NonNull RelativeLayout thirdTrimesterLayout) {
        this.rootView = rootView;
        this.firstTrimesterLayout = firstTrimesterLayout;
        this.secondTrimesterLayout = secondTrimesterLayout;
        this.thirdTrimesterLayout = thirdTrimesterLayout;
        this.pregnancyShoppingLayout = pregnancyShoppingLayout;
        this.newBornShoppingLayout = newBornShoppingLayout;
        this.pregnancyShoppingShimmerLayout = pregnancyShoppingShimmerLayout;
        this.newBornShoppingShimmerLayout = newBornShoppingShimmerLayout;
        this.recyclerViewFirstTrimester = recyclerViewFirstTrimester;
        this.recyclerViewSecondTrimester = recyclerViewSecondTrimester;
        this.recyclerViewThirdTrimester = recyclerViewThirdTrimester;
        this.recyclerViewPregnancyShopping = recyclerViewPregnancyShopping;
        this.recyclerViewNewBornShopping = recyclerViewNewBornShopping;
        // The alias fields are assigned from the same arguments as the named fields, so each pair
        // refers to one view.
        this.todoListToggle = imgFirstTrimester;
        this.todoListContent = recyclerViewFirstTrimester;
        this.todoNotesToggle = imgSecondTrimester;
        this.todoNotesContent = recyclerViewSecondTrimester;
        this.todoTasksToggle = imgThirdTrimester;
        this.todoTasksContent = recyclerViewThirdTrimester;
    }

    /**
     * ViewBinding requires getRoot; it returns the NestedScrollView, the view that gets attached
     * to the screen.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
