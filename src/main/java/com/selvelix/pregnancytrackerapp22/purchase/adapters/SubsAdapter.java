/*
 * Adapts a list of RevenueCat packages to a RecyclerView on top of BaseAdapter, which gets the
 * activity and size and is handed the data before the adapter refreshes.
 */
package com.selvelix.pregnancytrackerapp22.purchase.adapters;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.Package;
import com.selvelix.pregnancytrackerapp22.recyclerview.BaseAdapter;
import com.selvelix.pregnancytrackerapp22.recyclerview.BindableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubsAdapter extends BaseAdapter<Package, SubsAdapter.SubsViewHolder> {

    private List<Package> list = new ArrayList<>();
    SubsViewHolder viewHolder;

    public SubsAdapter(Activity activity, int size) {
        super(activity, size);
    }

    @Override
    public void setData(List<Package> data) {
        super.setData(data);
        // Keeps the same list reference passed in, and notifyDataSetChanged then redraws every
        // row.
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    protected SubsViewHolder createViewHolder(View itemView) {
        // Each new holder overwrites viewHolder, so the field refers only to the most recently
        // created one.
        viewHolder = new SubsViewHolder(itemView);
        return viewHolder;
    }


    protected static class SubsViewHolder extends BindableViewHolder<Package> {

        public SubsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindTo(Activity activity, Package item, int position) {

        }
    }
}
