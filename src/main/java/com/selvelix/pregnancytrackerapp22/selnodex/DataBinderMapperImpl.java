package com.selvelix.pregnancytrackerapp22.selnodex;

import android.util.SparseIntArray;
import android.view.View;

import com.selnodex.a_2;

import java.util.ArrayList;
import java.util.List;

import w4.AdWaterfall;
import w4.BinderMapper;
import w4.BindingComponent;

/**
 * Supplies the base data-binding mapper for this package. getDependencies returns only the
 * androidx base adapters mapper. Both getBinding overloads look the layout up in an empty
 * layoutIds table and end by returning null, checking the tag only for a mapped layout.
 */
public class DataBinderMapperImpl extends BinderMapper {
    /**
     * Layout id to local index. get returns 0 for any id not present.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<BinderMapper> getDependencies() {
        // Capacity 1 for the single mapper added. A new instance is created per call.
        ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final AdWaterfall getBinding(BindingComponent component, View view,
                                   int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a positive index leads to the tag check, where a null tag goes to a_2.h. The method
        // returns null in every case that reaches its end.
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
        // The empty-array check keeps views[0] below from being read out of bounds.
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
