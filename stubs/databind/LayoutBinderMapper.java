// Stand-in: databinding's DataBinderMapper as the ads module's generated mapper sees it; only copied library code uses it.
package databind;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class LayoutBinderMapper extends W.a_2 {
    public abstract LayoutBinding getDataBinder(View view, int layoutId);

    public abstract LayoutBinding getDataBinderForViews(View[] views, int layoutId);

    public abstract List<LayoutBinderMapper> collectDependencies();

    @Override
    public List<W.a_2> a() {
        return new ArrayList<W.a_2>(collectDependencies());
    }

    @Override
    public W.e_2 b(View view, int layoutId) {
        return getDataBinder(view, layoutId);
    }

    @Override
    public W.e_2 c(View[] views, int layoutId) {
        return getDataBinderForViews(views, layoutId);
    }
}
