// Stand-in: androidx.databinding DataBinderMapper (databinding-runtime, not served); only copied library code uses it.
package W;

import android.view.View;

import java.util.List;

/**
 * A module's table from layout ids to generated bindings: a = the mappers of the modules it
 * depends on, b = the binding of a view, c = the binding of a merge layout's views.
 */
public abstract class DataBinderMapper {
    public abstract List<DataBinderMapper> a();

    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract ViewDataBinding c(View[] views, int layoutId);
}
