/*
 * Forwards a click on a ChipAdapter row to the adapter's itemClickListener. The row position is
 * read at click time, so it stays correct after the list changes.
 */
package app.listener;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    public final ChipAdapter owner;
    public final ChipAdapter.Holder holder;

	public AdapterClickListener(ChipAdapter owner, ChipAdapter.Holder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int pos = this.holder.getAbsoluteAdapterPosition();
        this.owner.itemClickListener.onItemClick(pos, view);
    }
}
