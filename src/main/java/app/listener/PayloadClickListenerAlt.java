/*
 * Click listener whose payload type depends on kind. For kind 0 the payload is a
 * WeightHistoryAdapter holder, and its click-time position goes to the adapter's
 * itemClickListener. For any other kind the target must implement ActionHandler and the payload
 * must be a ClickItem, which is passed to handle.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.network3.ClickItem;
import ui.click.ActionHandler;

public final class PayloadClickListenerAlt implements View.OnClickListener {
    public final Object payload;
    public final RecyclerView.Adapter target;
    public final int kind;

	public PayloadClickListenerAlt(RecyclerView.Adapter target, Object payload, int kind) {
        this.kind = kind;
		this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                RecyclerView.ViewHolder holder = (WeightHistoryAdapter.Holder) payload;
                WeightHistoryAdapter adapter = (WeightHistoryAdapter) target;
                // The position is read at click time, so it reflects list changes made since
                // binding.
                int pos = holder.getAbsoluteAdapterPosition();
                (adapter).itemClickListener.onItemClick(pos, view);
            }
            default -> {
                // The adapter is cast to ActionHandler, so a target that doesn't implement it
                // fails with ClassCastException on click.
                ActionHandler target = (ActionHandler) this.target;
                ClickItem payload = (ClickItem) this.payload;
                target.handle((ClickItem)payload);
            }
        }
    }
}
