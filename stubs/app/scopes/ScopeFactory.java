// Stand-in: kotlinx-coroutines' CoroutineScope(context); only copied library code uses it.
package app.scopes;

import app.coroutines.ExecutionContext;

public final class ScopeFactory {
    private ScopeFactory() {
    }

    /**
     * Returns the context itself, whereas kotlinx-coroutines' CoroutineScope(context) wraps it in
     * a scope and adds a Job when the context has none.
     */
    public static Object create(ExecutionContext context) {
        return context;
    }
}
