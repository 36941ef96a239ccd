/*
 * Renders one diet history item as an icon and a title whose look depends on whether it is the
 * plan's selected item. The setters and h only record change bits in mDirtyFlags under the
 * instance lock; d takes and clears those bits in one step, then recomputes just the values whose
 * bits are set and writes them to the views, while e reports whether bits are pending.
 */
package app.ui.screen;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;

import com.selvelix.pregnancytrackerapp22.R;

import lifecycle.DietHistoryItem;
import lifecycle.DietViewModel;

import w4.b_2;
import w4.d_2;
import w4.g_2;
import w4.i_2;

public final class StatusCardBindingImpl extends StatusCardBinding {

    @Nullable
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.guideline, 3);
    }

    /**
     * Pending-change bitmask guarded by this instance's lock: 0x1 means the plan's selected value
     * changed, 0x2 the item was set, 0x4 the plan was set; d adds 0x10 to 0x80 locally to pick
     * icons.
     */
    public long mDirtyFlags;

    @Override
    public final void d() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a setter firing mid-pass sets fresh bits
        // that survive for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DietHistoryItem item = mItem;
        DietViewModel plan = mPlan;
        boolean planSelected;
        int planTitle;
        int titleColor;
        if ((dirtyFlags & 0xfL) != 0L) {
            // The title resource is read only when bit 0x2 or 0x8 is set; after setPlan alone
            // (0x4) it stays 0 and the text update at the end is skipped.
            planTitle = (dirtyFlags & 0xaL) != 0L && item != null ? item.titleRes : 0;
            d0_2 planViewValues = null;
            if (plan != null) {
                planViewValues = plan.selectedItem;
            }
            // Observe the plan's LiveData as local field 0
            this.l = true;
            // Slot 0 of this.c is touched only when the holder changed: with no holder an existing
            // observer gets a(), with no observer i is called, and a holder other than observer.b
            // gets a() then i.
            try {
                b_2 listenerCreator = g_2.n;
                i_2[] fieldObservers = this.c;
                i_2 observer = fieldObservers[0];
                if (planViewValues == null) {
                    if (observer != null) {
                        observer.a();
                    }
                } else if (observer == null) {
                    i(planViewValues, listenerCreator);
                } else if (observer.b != planViewValues) {
                    observer.a();
                    i(planViewValues, listenerCreator);
                }
            } finally {
                this.l = false;
            }
            DietHistoryItem dtoValue = null;
            if (planViewValues != null) {
                Object planValue = planViewValues.e;
                dtoValue = (DietHistoryItem) (planValue == c0_2.k ? null : planValue);
            }
            // Reference equality: the card counts as selected only when the plan holds this very
            // item object; with no plan and a null item it also counts as selected, since both
            // sides are null.
            planSelected = (dtoValue == item);
            if ((dirtyFlags & 0xfL) != 0L) {
                // Marks which icon to fetch: selected sets 0x80 and 0x20, otherwise 0x40 and 0x10;
                // for example, setItem on the chosen item turns 0x2 into 0xa2, so selectedIconRes
                // is read.
                if (planSelected) {
                    dirtyFlags |= 0xa0L;
                } else {
                    dirtyFlags |= 0x50L;
                }
            }
            android.content.Context ctx = titleView.getContext();
            titleColor = ctx.getColor(planSelected ? android.R.color.white : R.color.onb1_item_unselected);
        } else {
            titleColor = 0;
            planTitle = 0;
            planSelected = false;
        }
        int selectedIcon = 0;
        int unselectedIcon = 0;
        if ((dirtyFlags & 0x40L) != 0L) {
            if (item != null) {
                unselectedIcon = item.unselectedIconRes;
            }
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            if (item != null) {
                selectedIcon = item.selectedIconRes;
            }
        }
        int resolvedIcon = 0;
        if ((dirtyFlags & 0xfL) != 0L) {
            resolvedIcon = (planSelected) ? selectedIcon : unselectedIcon;
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            iconView.setImageResource(resolvedIcon);
            titleView.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            titleView.setText(planTitle);
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean h(int localFieldId, Object object) {
        c0_2 planValues = (c0_2) object;
        // Only local field 0, the plan's selected-item holder, marks bit 0x1 and reports true; any
        // other id leaves the flags alone.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(@Nullable lifecycle.DietHistoryItem Item) {
        mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        c(1);
        super.j();
    }

    @Override
    public final void setPlan(@Nullable lifecycle.DietViewModel Plan) {
        mPlan = Plan;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        c(2);
        super.j();
    }

    public StatusCardBindingImpl(d_2 bindingComponent, View root, ImageView iconView, TextView titleView) {
        super(bindingComponent, root, iconView, titleView);
    }
}
