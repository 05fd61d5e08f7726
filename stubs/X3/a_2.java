// Stand-in: firebase-components' Deferred.DeferredHandler; only copied library code uses it.
package X3;

public interface a_2 {
    void c(c_2 provider);
}
