// Stand-in: androidx.core's ResourcesCompat.FontCallback; only copied library code uses it.
package font;

public interface FontCallback {
    void onFontRetrievalFailed(int reason);
}
