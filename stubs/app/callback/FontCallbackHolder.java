// Stand-in: androidx.core's font request holder with its callback; only copied library code uses it.
package app.callback;

public class FontCallbackHolder {
    public Object callback;
}
