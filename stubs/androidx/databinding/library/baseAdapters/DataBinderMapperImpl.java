// Stand-in: databinding-adapters' generated mapper, which maps no layout; only copied library code uses it.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import databind.LayoutBinderMapper;
import databind.LayoutBinding;

public class DataBinderMapperImpl extends LayoutBinderMapper {
    @Override
    public LayoutBinding getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public LayoutBinding getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }

    @Override
    public List<LayoutBinderMapper> collectDependencies() {
        return new ArrayList<LayoutBinderMapper>();
    }
}
