// Stand-in: a Mobile Ads marker interface of the copied merged callback; only copied library code uses it.
package sources;

public interface AdCallback {
}
