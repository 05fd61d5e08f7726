package app.action;

/**
 * Work run after the interstitial gate (com.bumptech.glide.c_2.b).
 */
public interface Action {
    void execute();
}
