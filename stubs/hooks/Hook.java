// Stand-in: a marker interface of the copied merged callbacks; only copied library code uses it.
package hooks;

public interface Hook {
}
