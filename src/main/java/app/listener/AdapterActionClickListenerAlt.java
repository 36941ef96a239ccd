/*
 * Click listener shared by two adapter types, chosen by kind. Kind 0 treats the pair as a
 * KickHistoryAdapter and its holder, and reports the holder's click-time position to the adapter's
 * itemClickListener. Any other kind passes the holder and ClickAdapter to ClickAdapter.dispatch.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.click.ClickAdapter;

public final class AdapterActionClickListenerAlt implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter target;
    public final int kind;

	public AdapterActionClickListenerAlt(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
		this.target = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                RecyclerView.ViewHolder holder = (KickHistoryAdapter.Holder) this.holder;
                KickHistoryAdapter adapter = (KickHistoryAdapter) target;
                // The position is read when the click happens, so it stays right after list
                // changes. It can be RecyclerView.NO_POSITION (-1) during removal.
                int pos = holder.getAbsoluteAdapterPosition();
                (adapter).itemClickListener.onItemClick(pos, view);
            }
            default -> {
                RecyclerView.Adapter client = (ClickAdapter) target;
                RecyclerView.ViewHolder holder = (ClickAdapter.Holder) this.holder;
                // Here null is passed as the listener argument, not the adapter's listener.
                ClickAdapter.dispatch((ClickAdapter.Holder)holder, ((ClickAdapter)client), null);
            }
        }
    }
}
