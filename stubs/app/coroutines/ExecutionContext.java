// Stand-in: kotlinx-coroutines' CoroutineContext of the sessions client; only copied library code uses it.
package app.coroutines;

public interface ExecutionContext {
}
