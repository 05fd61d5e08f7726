// Stand-in: databinding's DataBinderMapper as the app module's generated mapper sees it; only copied library code uses it.
package app.binding;

import android.view.View;

import java.util.List;

public abstract class BinderMapper {
    public abstract List collectBinderMappers();

    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(View[] views, int layoutId);
}
