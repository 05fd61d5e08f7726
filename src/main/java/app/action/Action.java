/*
 * A single no-argument callback; each implementation carries the state it needs in its own fields.
 */
package app.action;

/**
 * Work run after the interstitial gate (com.bumptech.glide.InterstitialGate.showThenRun).
 */
public interface Action {
    void execute();
}
