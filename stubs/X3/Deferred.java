// Stand-in: firebase-components' Deferred; only copied library code uses it.
package X3;

/**
 * Lacks Deferred.whenAvailable.
 */
public interface Deferred {
}
