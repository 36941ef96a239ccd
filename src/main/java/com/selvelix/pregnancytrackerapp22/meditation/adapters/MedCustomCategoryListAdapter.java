/*
 * Shows a list of MedCategory rows in a RecyclerView, one text label per row, and reports row
 * clicks to a listeners.ItemClickListener. The adapter keeps its own copy of the category list.
 * setData swaps in a fresh copy and redraws everything, while update replaces one entry and
 * redraws only that row. Each row is inflated from med_list_adm_category in onCreateViewHolder and
 * filled in onBindViewHolder with the category name passed through TextLocalizer.
 */
package com.selvelix.pregnancytrackerapp22.meditation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.pregnancytrackerapp22.meditation.R;
import com.selvelix.pregnancytrackerapp22.meditation.models.MedCategory;
import com.selvelix.pregnancytrackerapp22.meditation.utilities.TextLocalizer;

import java.util.ArrayList;
import java.util.List;

public class MedCustomCategoryListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CONTENT_TYPE = 0;
    private final listeners.ItemClickListener listener;
    private List<MedCategory> rowItems;
    private Context context;

    public MedCustomCategoryListAdapter(Context context, List<MedCategory> items, listeners.ItemClickListener listener) {
        this.context = context;
        // Copies the list, so later changes to the caller's list do not change what the adapter
        // shows; the MedCategory objects themselves are shared.
        this.rowItems = new ArrayList<MedCategory>(items);
        this.listener = listener;
    }

    public MedCategory getItem(int position) {
        return rowItems.get(position);
    }

    @Override
    public int getItemCount() {
        return rowItems.size();
    }

    public int getItemMusicCount() {
        return rowItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, so every holder is a CategoryViewHolder and the cast in
        // onBindViewHolder holds.
        return CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MedCategory item = getItem(position);

        // With a null context the label is not set, so a recycled row keeps the text from its
        // previous binding.
        if (context != null) {
            CategoryViewHolder holder1 = (CategoryViewHolder) holder;
            holder1.categoryText.setText(TextLocalizer.localize(context, item.getCategoryName()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.med_list_adm_category, parent, false);
        return new CategoryViewHolder(view);
    }

    public void setData(List<MedCategory> items) {
        this.rowItems = new ArrayList<MedCategory>(items);
        notifyDataSetChanged();
    }

    public void update(int position, MedCategory item) {
        // Throws IndexOutOfBoundsException if position is outside 0 to getItemCount() - 1.
        this.rowItems.set(position, item);
        notifyItemChanged(position);
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryText;

        CategoryViewHolder(View itemView) {
            super(itemView);

            final View view = itemView.findViewById(R.id.mlLayout);
            categoryText = itemView.findViewById(R.id.categoryText);

            view.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
