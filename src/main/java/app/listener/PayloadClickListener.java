package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.network3.ClickItem;
import ui.click.ActionHandler;

public final class PayloadClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter target;
    public final Object payload;
    public final int kind;

	public PayloadClickListener(RecyclerView.Adapter target, Object payload, int kind) {
        this.kind = kind;
		this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                RecyclerView.ViewHolder holder = (ToDoListAdapter.Holder) this.payload;
                ToDoListAdapter adapter = (ToDoListAdapter) target;
                // The position is read when the click happens, not when the listener was built.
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
