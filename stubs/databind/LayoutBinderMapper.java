// Stand-in: databinding's DataBinderMapper as the ads module's generated mapper sees it; only copied library code uses it.
package databind;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class LayoutBinderMapper extends W.DataBinderMapper {
    public abstract LayoutBinding getDataBinder(View view, int layoutId);

    public abstract LayoutBinding getDataBinderForViews(View[] views, int layoutId);

    public abstract List<LayoutBinderMapper> collectDependencies();

    @Override
    public List<W.DataBinderMapper> a() {
        return new ArrayList<W.DataBinderMapper>(collectDependencies());
    }

    @Override
    public W.ViewDataBinding b(View view, int layoutId) {
        return getDataBinder(view, layoutId);
    }

    @Override
    public W.ViewDataBinding c(View[] views, int layoutId) {
        return getDataBinderForViews(views, layoutId);
    }
}
