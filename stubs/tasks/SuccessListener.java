// Stand-in: the Tasks OnSuccessListener; only copied library code uses it.
package tasks;

public interface SuccessListener {
    void onSuccess(Object value);
}
