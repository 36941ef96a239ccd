/*
 * Passes a click on a search row to the owning adapter's listener, along with the row's absolute
 * adapter position and the clicked view.
 */
package adapters;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final DietSearchAdapter owner;
    public final DietSearchAdapter.SearchViewHolder viewHolder;

    public ItemClickListener(DietSearchAdapter owner, DietSearchAdapter.SearchViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is looked up on each click, not stored at bind time.
        this.owner.getListener().onItemClick(viewHolder.getAbsoluteAdapterPosition(), view);
    }
}
