/*
 * Provides the data-binding mapper for this package. getDependencies returns the three mappers it
 * relies on. Both getBinding overloads consult an empty layoutIds table, run the null-tag check
 * only for a mapped layout, and return null on every path that reaches their end.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds;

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
     * Maps a global layout id to a local index. With no entries, get yields 0 for any id, so the
     * tag check stays skipped.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<BinderMapper> getDependencies() {
        // Sized for the three mappers added below. Each call builds new instances.
        ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.selvelix.pregnancytrackerapp22.selnodex.DataBinderMapperImpl());
        result.add(new com.selvelix.pregnancytrackerapp22.base.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final AdWaterfall getBinding(BindingComponent component, View view,
                                   int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A positive index means the layout belongs to this mapper. Only then is the view's tag
        // read, and a null tag goes to a_2.h.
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
        // Checked first so the views[0] access cannot fail on an empty array.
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
