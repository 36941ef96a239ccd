/*
 * Forwards a click on a history row to the owning adapter's listener, passing the row's absolute
 * adapter position and the clicked view.
 */
package adapters;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final DietHistoryAdapter owner;
    public final DietHistoryAdapter.HistoryViewHolder viewHolder;

    public HolderClickListener(DietHistoryAdapter owner, DietHistoryAdapter.HistoryViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so moves made since binding are reflected.
        this.owner.getListener().onItemClick(viewHolder.getAbsoluteAdapterPosition(), view);
    }
}
