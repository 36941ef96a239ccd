/*
 * Gives this package's data-binding lookups. getDependencies names the two mappers it builds on,
 * and both getBinding overloads look the layout up in an empty layoutIds table and end by
 * returning null. Any tag check runs only for a mapped layout.
 */
package com.selvelix.pregnancytrackerapp22.base;

import android.util.SparseIntArray;
import android.view.View;

import com.selnodex.a_2;

import java.util.ArrayList;
import java.util.List;

import w4.AdWaterfall;
import w4.BinderMapper;
import w4.BindingComponent;

public class DataBinderMapperImpl extends BinderMapper {
    /**
     * Layout id to local index. Absent keys read back as 0, which means the layout is not handled
     * here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<BinderMapper> getDependencies() {
        // Capacity 2 matches the two mappers added. Fresh instances are made on each call.
        ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.selvelix.pregnancytrackerapp22.selnodex.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final AdWaterfall getBinding(BindingComponent component, View view,
                                   int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A null tag on a mapped layout is passed to a_2.h. Both this branch and the fall-through
        // return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                a_2.h("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public final AdWaterfall getBinding(BindingComponent component, View[] views,
                                       int layoutId) {
        // Guards views[0] below, so an empty array gives null instead of
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                a_2.h("view must have a tag");
            }
        }
        return null;
    }
}
