/*
 * Unchecked error with a fixed message and a kind code, thrown for a repeated BubblesManager
 * construction.
 */
package app.drag;

/**
 * Thrown when a second BubblesManager would be created while one exists (kind 0).
 */
public final class SingletonException extends RuntimeException {
  public final int kind;

  public SingletonException(int kind) {
    super("BubblesManager has already been created");
    this.kind = kind;
  }
}
