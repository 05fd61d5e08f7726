// Stand-in: androidx.databinding ViewDataBinding (databinding-runtime, not served); only copied library code uses it.
package W;

/**
 * A generated data binding; the mappers here never produce one.
 */
public abstract class ViewDataBinding {
}
