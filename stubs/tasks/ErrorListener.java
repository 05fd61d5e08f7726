// Stand-in: the Tasks OnFailureListener; only copied library code uses it.
package tasks;

public interface ErrorListener {
    void onError(Exception error);
}
