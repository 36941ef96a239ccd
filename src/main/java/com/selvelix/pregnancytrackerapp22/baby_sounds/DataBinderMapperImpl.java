/*
 * Supplies data-binding lookups for this package. getDependencies lists the mappers of the
 * packages it builds on. Both getBinding overloads look the layout up in layoutIds and return
 * null. layoutIds is declared with no entries, so while it stays empty each lookup yields 0 and
 * the tag check is skipped.
 */
package com.selvelix.pregnancytrackerapp22.baby_sounds;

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
     * Maps a layout resource id to a local index. SparseIntArray.get returns 0 for an absent key,
     * and the getBinding methods treat 0 as an unknown layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<BinderMapper> getDependencies() {
        // Capacity 4 matches the four mappers added. New instances are created on every call.
        ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.selvelix.pregnancytrackerapp22.selnodex.DataBinderMapperImpl());
        result.add(new com.selvelix.pregnancytrackerapp22.base.DataBinderMapperImpl());
        result.add(new com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final AdWaterfall getBinding(BindingComponent component, View view,
                                   int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a mapped layout (a positive index) leads to the tag check, which calls a_2.h when
        // the tag is null. Every path ends by returning null, whatever the tag holds.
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
        // Returning early on an empty array means views[0] is never read out of bounds.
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
