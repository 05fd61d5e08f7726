package filter;

import com.bumptech.glide.load.Key;

import app.transform.BitmapTransform;

import java.security.MessageDigest;

/**
 * Base of the editor's effects. The cache key is the class name and toString (which names the
 * settings), so equal settings share cached results.
 */
public abstract class EffectTransform extends BitmapTransform {

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + toString()).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + toString()).hashCode();
    }
}
