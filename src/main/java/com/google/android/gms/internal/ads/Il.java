/*
 * Shared stateless instance x whose e casts its argument to Gl and calls p on it.
 */
package com.google.android.gms.internal.ads;

public final class Il implements nl {
    public static final Il x = new Il();

    @Override
    public final void e(Object obj) {
        ((Gl) obj).p();
    }
}
