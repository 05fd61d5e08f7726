/*
 * Supplies this module's layout-to-binding lookups, whose layout table is empty, and lists three
 * other mapper objects through collectBinderMappers. With no ids in the table, both binder methods
 * end with null for every layout id.
 */
package com.brivatra.tools;

import app.binding.BinderMapper;
import app.binding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {
    /**
     * Created with capacity 0 and never filled here, so get returns 0 for any id and the tag
     * checks below cannot throw.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public final List collectBinderMappers() {
        // The capacity of 3 matches the three mappers added below.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixsano.fulldp.DataBinderMapperImpl());
        result.add(new com.sdk.ads.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // The check throws only for an id mapped to a positive value, and the method returns null
        // on every path that does not throw.
        if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinderForViews(View[] views, int layoutId) {
        // An empty array returns before views[0] is read, which would otherwise throw.
        if (views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
