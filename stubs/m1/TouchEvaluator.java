// Stand-in: Glide's Resource; only copied library code uses it.
package m1;

public interface TouchEvaluator {
    Object get();
}
