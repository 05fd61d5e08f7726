// Stand-in: databinding's ViewDataBinding as the app module's generated mapper sees it; only copied library code uses it.
package app.binding;

public abstract class ViewDataBinding {
}
