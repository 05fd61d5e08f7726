// Stand-in: the photo editor's drag callback; only copied library code uses it.
package app.callback;

public interface DragCallback {
}
