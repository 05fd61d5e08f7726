/*
 * Two decode options created with Option.memory under the GIF option keys: decode format,
 * defaulting to DecodeFormat.DEFAULT, and disable-animation, defaulting to false.
 */
package app.zenravan;

public abstract class GifOptions
{
    public static final k1.Option decodeFormat;

    public static final k1.Option disableAnimation;

    static
    {
        decodeFormat = k1.Option.memory(com.bumptech.glide.load.DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        disableAnimation = k1.Option.memory(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
