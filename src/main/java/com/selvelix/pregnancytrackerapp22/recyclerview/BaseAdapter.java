/*
 * A generic RecyclerView adapter. A subclass supplies holders by overriding one of the
 * createViewHolder hooks. For each row the adapter inflates layoutId, binds the row with bindTo
 * and sets the tap listener. The item list is held by reference, and the setters do not notify the
 * RecyclerView.
 */
package com.selvelix.pregnancytrackerapp22.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that inflates one row layout, binds each row through its BindableViewHolder and
 * reports a row tap to clickListener.
 */
public abstract class BaseAdapter<T, VH extends BindableViewHolder<T>> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected final Activity activity;
    private final int layoutId;
    /**
     * Starts empty, so getItemCount is 0 until data is set.
     */
    private List<T> items = new ArrayList<>();
    private int selectedPosition = RecyclerView.NO_POSITION;
    private OnItemClickListener<T> clickListener;

    public BaseAdapter(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    /**
     * A subclass must override this or the three-argument hook, or the first row creation throws.
     */
    protected VH createViewHolder(View itemView) {
        throw new IllegalStateException("createViewHolder is not overridden");
    }

    protected VH createViewHolder(ViewGroup parent, int viewType, View itemView) {
        return createViewHolder(itemView);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself, while parent still
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return createViewHolder(parent, viewType, v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = items.get(position);
        holder.bindTo(activity, item, position);
        // The item is captured at bind time, but the position is read at tap time and is
        // NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (clickListener != null) clickListener.onItemClick(item, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list itself, not a copy.
        this.items = items;
    }

    public void setData(List<T> data) {
        this.items = data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns NO_POSITION here without reading selectedPosition.
     */
    public int defaultSelection() {
        return RecyclerView.NO_POSITION;
    }

    public OnItemClickListener<T> getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }
}
