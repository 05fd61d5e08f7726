// Stand-in: a marker interface of the copied merged callback; only copied library code uses it.
package api;

public interface PatternProvider {
}
