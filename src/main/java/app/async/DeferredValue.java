/*
 * Holds a value that may still be pending and runs handlers against it once it is known. The
 * volatile state field holds the PENDING marker until a result is stored. Until then, addCallback
 * links each new handler onto the callbacks chain under the object's lock. Once a result is
 * stored, addCallback hands the handler that result at once.
 */
package app.async;

import handlers.NoopDeferredHandler;

import listeners.ChainedHandler;

public final class DeferredValue implements X3.Provider, X3.Deferred {
    public static final NoopDeferredHandler CAPACITY = new NoopDeferredHandler(25);

    public static final EmptyProvider PENDING = new EmptyProvider(1);
    public X3.DeferredHandler callbacks;
    public volatile X3.Provider state;

    public DeferredValue(NoopDeferredHandler initialState, X3.Provider pending) {
        callbacks = initialState;
        state = pending;
    }

    public final void addCallback(X3.DeferredHandler callback) {
        X3.Provider currentState = state;
        // Lock-free fast path: a state other than PENDING goes straight to the callback without
        // taking the monitor.
        if (currentState != PENDING) {
            callback.handle(currentState);
            return;
        }
        X3.Provider resultObj = null;
        synchronized (this) {
            // Read again under the lock, because the state may have changed since the unlocked
            // read.
            currentState = state;
            if (currentState != PENDING) {
                resultObj = currentState;
            } else {
                // Still pending: chain the new callback onto the existing ones
                X3.DeferredHandler previousList = callbacks;
                callbacks = new ChainedHandler(previousList, 3, callback);
            }
        }
        // The callback runs after the lock is released, so handler code never executes while this
        // object's monitor is held.
        if (resultObj != null) {
            callback.handle(currentState);
        }
    }

    @Override
    public final Object get() {
        return state.get();
    }
}
