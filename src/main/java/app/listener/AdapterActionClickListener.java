/*
 * Click listener shared by two adapter types, chosen by kind. Kind 0 treats the pair as a
 * ContractionAdapter and its holder, and reports the holder's position to the adapter's
 * itemClickListener. Any other kind passes the holder, the ClickAdapter and that adapter's
 * listener to ClickAdapter.dispatch.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.click.ClickAdapter;

public final class AdapterActionClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter target;
    public final int kind;

	public AdapterActionClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
		this.target = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The casts must match kind: a holder or adapter of the other type throws
        // ClassCastException at click time, not at construction.
        switch (kind) {
            case 0 -> {
                RecyclerView.ViewHolder holder = (ContractionAdapter.Holder) this.holder;
                ContractionAdapter adapter = (ContractionAdapter) target;
                // The position is read at click time, so it reflects moves and inserts made after
                // binding. It can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed.
                int pos = holder.getAbsoluteAdapterPosition();
                (adapter).itemClickListener.onItemClick(pos, view);
            }
            default -> {
                RecyclerView.Adapter client = (ClickAdapter) target;
                RecyclerView.ViewHolder holder = (ClickAdapter.Holder) this.holder;
                ClickAdapter.dispatch((ClickAdapter.Holder)holder, ((ClickAdapter)client), ((ClickAdapter)client).listener);
            }
        }
    }
}
