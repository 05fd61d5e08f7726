/*
 * Implementations decide from the window's state whether to shrink or collapse; the call carries
 * no arguments.
 */
package app.bubble;

/**
 * Back-key callback of a chat window (CustomWindow.setAction): the window is done and shrinks or
 * collapses.
 */
public interface OnFinishedCallback {
    void onFinished();
}
