// Stand-in: emoji2's EmojiCompat.InitCallback; only copied library code uses it.
package init;

public interface InitCallback {
    void onInitialized();

    void onFailed(Throwable error);
}
