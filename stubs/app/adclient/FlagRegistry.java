package app.adclient;

import com.google.android.gms.internal.ads.T8;

/**
 * Stand-in for the Mobile Ads flag registry (not served by any registry): reads a flag's value.
 */
public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(T8 flag) {
            return flag.j();
        }
    }
}
