package app.async;

import handlers.NoopDeferredHandler;

import listeners.ChainedHandler;

public final class DeferredValue implements X3.c_2, X3.b_2 {
    public static final NoopDeferredHandler CAPACITY = new NoopDeferredHandler(25);

    public static final EmptyProvider PENDING = new EmptyProvider(1);
    public X3.a_2 callbacks;
    public volatile X3.c_2 state;

    public DeferredValue(NoopDeferredHandler initialState, X3.c_2 pending) {
        callbacks = initialState;
        state = pending;
    }

    /**
     * Runs the callback at once if the state has left PENDING, otherwise queues it; the volatile
     * read lets settled values skip the lock.
     */
    public final void addCallback(X3.a_2 callback) {
        X3.c_2 currentState = state;
        if (currentState != PENDING) {
            callback.c(currentState);
            return;
        }
        X3.c_2 resultObj = null;
        synchronized (this) {
            // Read again under the lock, since the state may have settled after the first read and
            // a callback queued then would never run.
            currentState = state;
            if (currentState != PENDING) {
                resultObj = currentState;
            } else {
                // Still pending: chain the new callback onto the existing ones
                X3.a_2 previousList = callbacks;
                callbacks = new ChainedHandler(previousList, 3, callback);
            }
        }
        // The callback is invoked outside the lock.
        if (resultObj != null) {
            callback.c(currentState);
        }
    }

    @Override
    public final Object get() {
        return state.get();
    }
}
