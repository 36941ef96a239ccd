/*
 * Data binding mapper that maps no layouts itself, because its tag-required id table and its
 * layout-name lookup are both empty. Binder lookups therefore return null and getLayoutId returns
 * 0, while collectDependencies hands back the base-adapters and image-picker mappers so binding
 * can fall through to them.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View v, int resId) {
        // SparseIntArray.get yields 0 for an absent id, so with the empty table every id returns
        // here before the tag check.
        if (tagRequiredIds.get(resId) <= 0) return null;
        if (v.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] vs, int resId) {
        // Null or empty view arrays return null before vs[0] is read, since reading it would
        // otherwise throw.
        if(vs == null || vs.length == 0) return null;
        if (tagRequiredIds.get(resId) <= 0) return null;
        if (vs[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String key) {
        if(key == null) return 0;
        // The raw HashMap needs this cast, and a missing key gives null, which becomes 0 below.
        Integer tmpVal = (Integer) LayoutLookup.layoutIds.get(key);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
        return result;
    }

    private static abstract class LayoutLookup {
        final static HashMap layoutIds;
        static {
            HashMap tmpMap = new HashMap(0);
            layoutIds = tmpMap;
        }

    }

}
