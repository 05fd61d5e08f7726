// Stand-in: Glide's ArrayPool; only copied library code uses it.
package n1;

public interface ArrayPool {
}
