// Stand-in: Glide's DecodeFormat; only copied library code uses it.
package k1;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
