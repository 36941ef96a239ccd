/*
 * Click listener whose holder and payload are interpreted according to kind. Kind 0 passes the
 * payload ClickItem to an ActionHandler. Any other kind treats the holder as a RecyclerView
 * ViewHolder and the payload as an event hook. It reads the adapter and the item from tags on the
 * item view. Only when both are present and the position is valid does it call the hook's onClick
 * with the view, position, adapter and item.
 */
package ui.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.pregnancytrackerapp22.R.ListItemIds;

import adapter.FlexibleItem;
import adapter.ItemAdapter;
import adapter2.ClickEventHook;
import adapter2.ItemEventHook;
import app.network3.ClickItem;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object holder;
    public final Object payload;

    public ItemClickListener(int kind, Object holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ActionHandler) holder).handle((ClickItem) payload);
                break;
            default:
                RecyclerView.ViewHolder viewHolder =
                        (RecyclerView.ViewHolder) holder;
                ItemEventHook eventHook = (ItemEventHook) payload;

                eventHook.getClass();
                // The adapter comes from a view tag; a missing tag or one of another type yields
                // null, and the click is ignored.
                Object adapterTag = viewHolder.itemView.getTag(ListItemIds.fastadapter_item_adapter);

                ItemAdapter adapter;
                if (adapterTag instanceof ItemAdapter) {
                    adapter = (ItemAdapter) adapterTag;
                } else {
                    adapter = null;
                }

                if (adapter != null) {
                    int position = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder has no current adapter position, so there is no
                    // item to report and the click is dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        View itemView = viewHolder.itemView;
                        Object itemTag;
                        if (itemView != null) {
                            itemTag = itemView.getTag(ListItemIds.fastadapter_item);
                        } else {
                            itemTag = null;
                        }
                        FlexibleItem item;
                        if (itemTag instanceof FlexibleItem) {
                            item = (FlexibleItem) itemTag;
                        } else {
                            item = null;
                        }

                        if (item != null) {
                            // The hook is cast to ClickEventHook at this point, so a payload of
                            // any other ItemEventHook type throws ClassCastException.
                            ClickEventHook mode = (ClickEventHook) eventHook;
                            view.getClass();
                            mode.onClick(view, position, adapter, item);
                        }
                    }
                }

                break;
        }
    }
}
