// Stand-in: the Tasks OnCompleteListener; only copied library code uses it.
package tasks;

public interface CompletionListener {
    void onComplete(Deferred task);
}
