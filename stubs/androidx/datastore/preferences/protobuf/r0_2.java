// Stand-in: the measurement EventParams key iterator; only copied library code uses it.
package androidx.datastore.preferences.protobuf;

import java.util.Iterator;

import app.analytics.EventParams;

public class r0_2 implements Iterator {
    public final Iterator keys;

    public r0_2(EventParams params) {
        this.keys = params.bundle.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }
}
