/*
 * Forwards a click on a history row to the adapter's deleteListener, with the row's absolute
 * adapter position read at click time and the clicked view.
 */
package app.adapter.listeners;

import android.view.View;

public final class AdapterItemClickListener implements View.OnClickListener {

    public final HRHistoryAdapter target;
    public final HRHistoryAdapter.HistoryViewHolder holder;

    public AdapterItemClickListener(HRHistoryAdapter target, HRHistoryAdapter.HistoryViewHolder holder) {
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        this.target.deleteListener.onItemClick(this.holder.getAbsoluteAdapterPosition(), it);
    }
}
