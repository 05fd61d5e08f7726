// Stand-in: firebase-components' Deferred.DeferredHandler; only copied library code uses it.
package X3;

public interface DeferredHandler {
    void handle(Provider provider);
}
