/*
 * Forwards a click on a NoteAdapter row to the adapter's itemClickListener. The row position is
 * read at click time, so it stays correct after the list changes.
 */
package app.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final NoteAdapter owner;
    public final NoteAdapter.Holder holder;

    public ItemClickListener(NoteAdapter owner, NoteAdapter.Holder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int pos = this.holder.getAbsoluteAdapterPosition();
        owner.itemClickListener.onItemClick(pos, view);
    }
}
