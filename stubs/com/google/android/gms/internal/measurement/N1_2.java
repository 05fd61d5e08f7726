// Stand-in: the measurement Phenotype content loader with its resolver, URI and projection; only copied library code uses it.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class N1_2 {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver contentResolver;
    public final Uri contentUri;

    public N1_2(ContentResolver resolver, Uri uri) {
        this.contentResolver = resolver;
        this.contentUri = uri;
    }
}
