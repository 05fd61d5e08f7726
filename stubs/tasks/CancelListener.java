// Stand-in: the Tasks OnCanceledListener; only copied library code uses it.
package tasks;

public interface CancelListener {
    void onCanceled();
}
